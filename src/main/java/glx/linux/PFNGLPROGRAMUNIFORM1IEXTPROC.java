package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPROGRAMUNIFORM1IEXTPROC {

    PFNGLPROGRAMUNIFORM1IEXTPROC() {
        // Should not be called directly
    }

    /**
     * Three C ints. Because every argument is an int, swapping program, location or v0 at a call
     * site still compiles but sends the wrong values.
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
        // Every call creates a new stub. Repeated calls with the same arena accumulate stubs until
        // that arena is closed.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr,int program, int location, int v0) {
        try {
            DOWN_MH.invokeExact(funcPtr, program, location, v0);
        } catch (Throwable ex$) {
            // Wrapping the exception keeps invoke free of a throws clause, so callers never see a
            // checked exception.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The abstract entry point method called by upcalls.
     */
    public interface Function {
        void apply(int program, int location, int v0);
    }
}
