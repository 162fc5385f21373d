/*
 * Bridges a native function that takes one int and returns an int. allocate turns a Java Function
 * into a native function pointer whose result is the return value of apply, and invoke returns the
 * native function's result.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public
class PFNGLGENASYNCMARKERSSGIXPROC {

    PFNGLGENASYNCMARKERSSGIXPROC() {
    }

    /**
     * Built with of rather than ofVoid: the first layout is the return type and the second is the
     * single range parameter.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.of(glx_h.C_INT, glx_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply",
            PFNGLGENASYNCMARKERSSGIXPROC.$DESC);

    public interface Function {

        int apply(int range);
    }

    public static MemorySegment allocate(glx.linux.PFNGLGENASYNCMARKERSSGIXPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, scope);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLGENASYNCMARKERSSGIXPROC.$DESC);

    public static int invoke(MemorySegment funcPtr, int range) {
        try {
            // The (int) cast makes the call-site return type int, matching the descriptor's int
            // result as invokeExact requires.
            return (int) DOWN$MH.invokeExact(funcPtr, range);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
