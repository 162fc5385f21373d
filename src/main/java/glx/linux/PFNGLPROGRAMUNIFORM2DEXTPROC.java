package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPROGRAMUNIFORM2DEXTPROC {

    PFNGLPROGRAMUNIFORM2DEXTPROC() {
        // Should not be called directly
    }

    /**
     * Two C doubles follow the two ints. Swapping x and y still compiles because both are double,
     * and the values arrive reversed.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_DOUBLE,
        glx_h.C_DOUBLE
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // fi is bound as the receiver, so this stub always calls that one instance. Create a new
        // stub to change the behaviour.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr,int program, int location, double x, double y) {
        try {
            // The argument types must be exactly (MemorySegment, int, int, double, double). A
            // float argument fails the exact type check instead of widening.
            DOWN_MH.invokeExact(funcPtr, program, location, x, y);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The abstract entry point method called by upcalls.
     */
    public interface Function {
        /**
         * Any exception thrown here while called from native code terminates the JVM, so handle
         * errors inside apply.
         */
        void apply(int program, int location, double x, double y);
    }
}
