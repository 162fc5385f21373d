package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSIGNALVKFENCENVPROC {

    PFNGLSIGNALVKFENCENVPROC() {
        // Should not be called directly
    }

    /**
     * C_LONG pairs with the Java long used for vkFence in apply and invoke, so both must change
     * together.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_LONG
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return PFNGLSIGNALVKFENCENVPROC.DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLSIGNALVKFENCENVPROC.DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLSIGNALVKFENCENVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLSIGNALVKFENCENVPROC.DESC, arena);
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        /**
         * An exception thrown out of apply during a native call terminates the JVM, so catch it
         * inside.
         */
        void apply(long vkFence);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLSIGNALVKFENCENVPROC.DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, long vkFence) {
        try {
            DOWN_MH.invokeExact(funcPtr, vkFence);
        } catch (Throwable ex$) {
            // Every Throwable, including argument errors from the handle, is rethrown unchecked,
            // so callers cannot catch specific failures.
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
