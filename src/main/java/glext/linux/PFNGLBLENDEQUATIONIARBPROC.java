/*
 * Links Java with a void native function that takes two C ints, buf then mode. invoke calls native
 * code at funcPtr, and allocate creates a stub so that native code can call a Java Function. Both
 * share $DESC.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBLENDEQUATIONIARBPROC {
    PFNGLBLENDEQUATIONIARBPROC() {}

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glext_h.C_INT, glext_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply",
            PFNGLBLENDEQUATIONIARBPROC.$DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * This handle is built once when the class initializes and reused by every invoke, and the
     * target address is supplied on each call.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLBLENDEQUATIONIARBPROC.$DESC);

    public static void invoke(MemorySegment funcPtr, int buf, int mode) {
        try {
            // The argument order must stay buf, then mode, to match $DESC.
            DOWN$MH.invokeExact(funcPtr, buf, mode);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    public interface Function {
        void apply(int buf, int mode);
    }
}
