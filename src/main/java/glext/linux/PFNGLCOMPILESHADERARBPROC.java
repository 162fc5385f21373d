package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLCOMPILESHADERARBPROC {

    PFNGLCOMPILESHADERARBPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor FUNCTION_DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT
    );

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int shaderObj);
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
        // fi is bound into the stub. The returned pointer is valid only until arena is closed, and
        // native calls after that are undefined.
        return Linker.nativeLinker().upcallStub(UP_HANDLE.bindTo(fi), FUNCTION_DESC, arena);
    }

    /**
     * With no address bound, the handle's first parameter is the target function address, which
     * invoke supplies as funcPtr.
     */
    private static final MethodHandle DOWN_HANDLE = Linker.nativeLinker().downcallHandle(FUNCTION_DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int shaderObj) {
        try {
            // shaderObj passes unchanged as a 32-bit C int.
            DOWN_HANDLE.invokeExact(funcPtr, shaderObj);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
