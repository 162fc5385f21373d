/*
 * Bridges a native void function with no parameters in both directions. allocate turns a Java
 * Function into a native function pointer, and invoke calls a native function pointer with nothing
 * but its address.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPAUSETRANSFORMFEEDBACKNVPROC {
    PFNGLPAUSETRANSFORMFEEDBACKNVPROC() {}

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid();

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLPAUSETRANSFORMFEEDBACKNVPROC.$DESC);

    public static MemorySegment allocate(PFNGLPAUSETRANSFORMFEEDBACKNVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    public static interface Function {
        void apply();
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * funcPtr is the only argument; the downcall handle takes it as the target address.
     */
    public static void invoke(MemorySegment funcPtr) {
        try {
            DOWN$MH.invokeExact(funcPtr);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
