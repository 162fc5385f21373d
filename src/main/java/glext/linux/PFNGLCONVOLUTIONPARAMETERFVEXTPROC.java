package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLCONVOLUTIONPARAMETERFVEXTPROC {

    PFNGLCONVOLUTIONPARAMETERFVEXTPROC() {
        // Should not be called directly
    }

    /**
     * The last argument is an address, so params crosses as a MemorySegment rather than as a
     * value.
     */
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
        // Each call creates a new stub tied to arena.
        return Linker.nativeLinker().upcallStub(UP_HANDLE.bindTo(fi), FUNCTION_DESC, arena);
    }

    private static final MethodHandle DOWN_HANDLE = Linker.nativeLinker().downcallHandle(FUNCTION_DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int target,int pname,MemorySegment params) {
        try {
            // Only the address of params is passed, so its memory must stay live until the call
            // returns. A NULL funcPtr ends in AssertionError.
            DOWN_HANDLE.invokeExact(funcPtr, target, pname, params);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
