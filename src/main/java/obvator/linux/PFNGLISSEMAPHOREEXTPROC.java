package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Every member is static, and the package-private constructor keeps outside code from creating
 * instances.
 */
public class PFNGLISSEMAPHOREEXTPROC {

    PFNGLISSEMAPHOREEXTPROC() {
        // Should not be called directly
    }

    public static interface Function {
        byte apply(int semaphore);
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.of(
        obvator_h.C_CHAR,
        obvator_h.C_INT
    );

    /**
     * The descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    /**
     * This handle is looked up with DESC, so apply's signature must agree with it exactly.
     */
    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invokes the native function pointer {@code funcPtr}, with given parameters.
     */
    public static byte invoke(MemorySegment funcPtr,int semaphore) {
        try {
            // invokeExact needs the byte cast to match the handle's type exactly. A mismatch ends
            // in AssertionError.
            return (byte) DOWN_MH.invokeExact(funcPtr, semaphore);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
