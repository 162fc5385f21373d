package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSIGNALSEMAPHOREEXTPROC {

    PFNGLSIGNALSEMAPHOREEXTPROC() {
        // Should not be called directly
    }

    /**
     * Six layouts, in the order of apply and invoke: semaphore, numBufferBarriers, buffers,
     * numTextureBarriers, textures, dstLayouts.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_POINTER,
        obvator_h.C_INT,
        obvator_h.C_POINTER,
        obvator_h.C_POINTER
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return PFNGLSIGNALSEMAPHOREEXTPROC.DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLSIGNALSEMAPHOREEXTPROC.DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLSIGNALSEMAPHOREEXTPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLSIGNALSEMAPHOREEXTPROC.DESC, arena);
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int semaphore, int numBufferBarriers, MemorySegment buffers, int numTextureBarriers, MemorySegment textures, MemorySegment dstLayouts);
    }

    /**
     * With no bound address, the target becomes the first argument, so this handle takes seven
     * arguments for six native ones.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLSIGNALSEMAPHOREEXTPROC.DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int semaphore, int numBufferBarriers, MemorySegment buffers, int numTextureBarriers, MemorySegment textures, MemorySegment dstLayouts) {
        try {
            // Counts are passed through without any check against their segments; keeping them
            // consistent is the caller's job.
            DOWN_MH.invokeExact(funcPtr, semaphore, numBufferBarriers, buffers, numTextureBarriers, textures, dstLayouts);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
