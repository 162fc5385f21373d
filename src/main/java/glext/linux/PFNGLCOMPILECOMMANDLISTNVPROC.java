package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLCOMPILECOMMANDLISTNVPROC {

    PFNGLCOMPILECOMMANDLISTNVPROC() {
        // Should not be called directly
    }

    /**
     * Must stay above UP_HANDLE and DOWN_HANDLE, whose initializers read it; static fields
     * initialize in textual order.
     */
    private static final FunctionDescriptor FUNCTION_DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT
    );

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int list);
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
        return Linker.nativeLinker().upcallStub(UP_HANDLE.bindTo(fi), FUNCTION_DESC, arena);
    }

    private static final MethodHandle DOWN_HANDLE = Linker.nativeLinker().downcallHandle(FUNCTION_DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int list) {
        try {
            // invokeExact demands the exact types (MemorySegment, int) and a void result, so a
            // widened or boxed argument fails at run time.
            DOWN_HANDLE.invokeExact(funcPtr, list);
        } catch (Throwable ex) {
            // Every failure, including a NULL funcPtr, surfaces as this AssertionError.
            throw new AssertionError("should not reach here", ex);
        }
    }
}
