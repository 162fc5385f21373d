package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLENDQUERYARBPROC {

    PFNGLENDQUERYARBPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glx_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESCRIPTOR;
    }

    /**
     * Built once per class; bindTo in allocate fixes the receiver, leaving only the C_INT
     * argument.
     */
    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESCRIPTOR);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int target) {
        try {
            // Both argument types must match the handle exactly; an int passed as long or Integer
            // fails.
            DOWN_MH.invokeExact(funcPtr, target);
        } catch (Throwable ex) {
            // Every failure, including a wrong call type, is rethrown unchecked, so invoke
            // declares no exceptions.
            throw new AssertionError("should not reach here", ex);
        }
    }

    @FunctionalInterface
    public interface Function {
        void apply(int target);
    }
}
