package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLCONVOLUTIONPARAMETERIVEXTPROC {

    PFNGLCONVOLUTIONPARAMETERIVEXTPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor FUNCTION_DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER
    );

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int target, int pname, MemorySegment params);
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
        // fi is bound as the receiver of apply, and the returned address is valid only until arena
        // closes.
        return Linker.nativeLinker().upcallStub(UP_HANDLE.bindTo(fi), FUNCTION_DESC, arena);
    }

    private static final MethodHandle DOWN_HANDLE = Linker.nativeLinker().downcallHandle(FUNCTION_DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int target,int pname,MemorySegment params) {
        try {
            // params crosses as an address only; the memory it refers to must remain live for the
            // whole call.
            DOWN_HANDLE.invokeExact(funcPtr, target, pname, params);
        } catch (Throwable ex) {
            // Any failure, including a NULL funcPtr or a type mismatch, surfaces here as an
            // AssertionError.
            throw new AssertionError("should not reach here", ex);
        }
    }
}
