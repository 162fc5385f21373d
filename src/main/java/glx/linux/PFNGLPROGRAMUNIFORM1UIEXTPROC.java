package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPROGRAMUNIFORM1UIEXTPROC {

    PFNGLPROGRAMUNIFORM1UIEXTPROC() {
        // Should not be called directly
    }

    /**
     * The third C int is passed unchanged. Unsigned 4294967295 is passed as the Java int -1, and
     * Integer.toUnsignedLong recovers 4294967295.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT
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
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr,int program, int location, int v0) {
        try {
            // invokeExact performs no widening: passing a long for v0, even one within range,
            // fails the exact type check.
            DOWN_MH.invokeExact(funcPtr, program, location, v0);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The abstract entry point method called by upcalls.
     */
    public interface Function {
        /**
         * v0 holds raw 32-bit values. Read values at or above 2^31 with Integer.toUnsignedLong or
         * Integer.compareUnsigned.
         */
        void apply(int program, int location, int v0);
    }
}
