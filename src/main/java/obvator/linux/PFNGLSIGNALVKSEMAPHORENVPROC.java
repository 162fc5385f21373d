package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSIGNALVKSEMAPHORENVPROC {

    PFNGLSIGNALVKSEMAPHORENVPROC() {
        // Should not be called directly
    }

    /**
     * One C_LONG argument and no result; vkSemaphore is a Java long to match.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_LONG
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return PFNGLSIGNALVKSEMAPHORENVPROC.DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLSIGNALVKSEMAPHORENVPROC.DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLSIGNALVKSEMAPHORENVPROC.Function fi, Arena arena) {
        // bindTo makes fi the receiver, and the stub lives only as long as arena stays open.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLSIGNALVKSEMAPHORENVPROC.DESC, arena);
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(long vkSemaphore);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLSIGNALVKSEMAPHORENVPROC.DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, long vkSemaphore) {
        // funcPtr is the target address, given first because DOWN_MH was built without one: two
        // Java arguments for one native one.
        try {
            DOWN_MH.invokeExact(funcPtr, vkSemaphore);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
