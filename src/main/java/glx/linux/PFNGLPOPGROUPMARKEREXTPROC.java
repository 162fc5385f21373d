/*
 * Another parameterless, void native function binding. DESC, UP_MH and DOWN_MH are static and
 * built once when the class loads. allocate produces a new upcall stub per call, owned by the
 * given arena, and invoke performs one downcall.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPOPGROUPMARKEREXTPROC {

    PFNGLPOPGROUPMARKEREXTPROC() {
        // Should not be called directly
    }

    public static interface Function {
        void apply();
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLPOPGROUPMARKEREXTPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLPOPGROUPMARKEREXTPROC.Function fn, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fn), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * funcPtr is the whole argument list of the downcall; DOWN_MH was linked without a fixed
     * address, so each call chooses its target.
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr) {
        try {
            DOWN_MH.invokeExact(funcPtr);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
