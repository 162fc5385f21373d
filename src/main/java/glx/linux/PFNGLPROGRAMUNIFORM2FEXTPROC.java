package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPROGRAMUNIFORM2FEXTPROC {

    PFNGLPROGRAMUNIFORM2FEXTPROC() {
        // Should not be called directly
    }

    /**
     * Two C floats. A Java double literal such as 1.5 must be cast to float, because invoke
     * declares float and does not narrow implicitly.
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
        // Each allocation creates a new stub owned by arena. A confined arena also restricts which
        // thread may close it.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr,int program, int location, float v0, float v1) {
        try {
            // Exact match is required: (MemorySegment, int, int, float, float). Passing a double
            // fails.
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
         * Called from native code. An exception escaping apply cannot propagate there and
         * terminates the JVM.
         */
        void apply(int program, int location, float v0, float v1);
    }
}
