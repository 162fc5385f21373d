package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLCOPYPATHNVPROC {

    PFNGLCOPYPATHNVPROC() {
        // Should not be called directly
    }

    /**
     * Two C ints, resultPath then srcPath. Both have the int type, so a swapped argument order
     * compiles and runs without any error.
     */
    private static final FunctionDescriptor FUNCTION_DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT
    );

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int resultPath, int srcPath);
    }

    public static FunctionDescriptor descriptor() {
        return FUNCTION_DESC;
    }

    private static final MethodHandle UP_HANDLE = glext_h.upcallHandle(Function.class, "apply", FUNCTION_DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The pointer stays callable only while arena is open.
        return Linker.nativeLinker().upcallStub(UP_HANDLE.bindTo(fi), FUNCTION_DESC, arena);
    }

    private static final MethodHandle DOWN_HANDLE = Linker.nativeLinker().downcallHandle(FUNCTION_DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int resultPath,int srcPath) {
        try {
            // Arguments go over in the order given. A NULL funcPtr fails before the call and ends
            // in an AssertionError.
            DOWN_HANDLE.invokeExact(funcPtr, resultPath, srcPath);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
