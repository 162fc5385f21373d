package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPROGRAMUNIFORM2DPROC {

    PFNGLPROGRAMUNIFORM2DPROC() {
        // Should not be called directly
    }

    /**
     * The two doubles are passed at full 64-bit precision. Keep this descriptor, invoke and apply
     * in the same order, v0 then v1.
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
        // The stub's lifetime is tied to arena. Native code holding the address after arena closes
        // calls freed memory.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr,int program, int location, double v0, double v1) {
        try {
            // Throwables thrown here, including a wrong-type call, are wrapped below as an
            // AssertionError.
            DOWN_MH.invokeExact(funcPtr, program, location, v0, v1);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The abstract entry point method called by upcalls.
     */
    public interface Function {
        /**
         * v0 and v1 arrive in the same order as in the descriptor.
         */
        void apply(int program, int location, double v0, double v1);
    }
}
