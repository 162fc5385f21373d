package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPROGRAMUNIFORM2FPROC {

    PFNGLPROGRAMUNIFORM2FPROC() {
        // Should not be called directly
    }

    /**
     * The float arguments are passed as 32-bit values. Double precision is not preserved, so 0.1
     * arrives rounded to the nearest float.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_FLOAT,
        glx_h.C_FLOAT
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

    /**
     * The target address is not fixed, so one handle serves any function pointer with this
     * signature.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr,int program, int location, float v0, float v1) {
        try {
            // funcPtr must point to a function matching DESC. A mismatched signature is not
            // detected here.
            DOWN_MH.invokeExact(funcPtr, program, location, v0, v1);
        } catch (Throwable ex$) {
            // Any Throwable becomes an unchecked AssertionError with the original exception as its
            // cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The abstract entry point method called by upcalls.
     */
    public interface Function {
        void apply(int program, int location, float v0, float v1);
    }
}
