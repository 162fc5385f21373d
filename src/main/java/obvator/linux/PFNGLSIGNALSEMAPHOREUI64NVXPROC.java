package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSIGNALSEMAPHOREUI64NVXPROC {

    PFNGLSIGNALSEMAPHOREUI64NVXPROC() {
        // Should not be called directly
    }

    /**
     * Two ints, then two pointers; any change here must be mirrored in apply and invoke.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_POINTER,
        obvator_h.C_POINTER
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return PFNGLSIGNALSEMAPHOREUI64NVXPROC.DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLSIGNALSEMAPHOREUI64NVXPROC.DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLSIGNALSEMAPHOREUI64NVXPROC.Function fi, Arena arena) {
        // The returned stub is valid only until arena is closed; native code that holds the
        // address must stop calling it then.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLSIGNALSEMAPHOREUI64NVXPROC.DESC, arena);
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int signalGpu, int fenceObjectCount, MemorySegment semaphoreArray, MemorySegment fenceValueArray);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLSIGNALSEMAPHOREUI64NVXPROC.DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int signalGpu, int fenceObjectCount, MemorySegment semaphoreArray, MemorySegment fenceValueArray) {
        try {
            // invokeExact needs exact static types, so passing a long count, for example, fails
            // and ends up as an AssertionError.
            DOWN_MH.invokeExact(funcPtr, signalGpu, fenceObjectCount, semaphoreArray, fenceValueArray);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
