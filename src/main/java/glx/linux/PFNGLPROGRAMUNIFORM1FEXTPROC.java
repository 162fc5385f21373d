package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only holder for one native function-pointer signature; the package-private constructor
 * keeps outside code from creating instances.
 */
public class PFNGLPROGRAMUNIFORM1FEXTPROC {

    PFNGLPROGRAMUNIFORM1FEXTPROC() {
        // Should not be called directly
    }

    /**
     * The argument order and carrier types must match both invoke and Function.apply: int, int,
     * float. The float is passed as a C float and is not promoted to double.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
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

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr,int program, int location, float v0) {
        try {
            // invokeExact needs the static argument types to be exactly (MemorySegment, int, int,
            // float). Passing an Integer or a double fails at run time.
            DOWN_MH.invokeExact(funcPtr, program, location, v0);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The abstract entry point method called by upcalls.
     */
    public interface Function {
        void apply(int program, int location, float v0);
    }
}
