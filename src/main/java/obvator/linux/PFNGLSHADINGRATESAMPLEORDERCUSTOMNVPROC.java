package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSHADINGRATESAMPLEORDERCUSTOMNVPROC {

    PFNGLSHADINGRATESAMPLEORDERCUSTOMNVPROC() {
        // Should not be called directly
    }

    /**
     * These layouts must stay in step with apply and invoke: int rate, int samples, then the
     * locations pointer.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_POINTER
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return PFNGLSHADINGRATESAMPLEORDERCUSTOMNVPROC.DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLSHADINGRATESAMPLEORDERCUSTOMNVPROC.DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLSHADINGRATESAMPLEORDERCUSTOMNVPROC.Function fi, Arena arena) {
        // The stub can be called only while arena is open; native code must not call it after the
        // arena closes.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLSHADINGRATESAMPLEORDERCUSTOMNVPROC.DESC, arena);
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        /**
         * An exception that escapes apply during a native call terminates the JVM, so
         * implementations must handle their own errors.
         */
        void apply(int rate, int samples, MemorySegment locations);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLSHADINGRATESAMPLEORDERCUSTOMNVPROC.DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int rate, int samples, MemorySegment locations) {
        try {
            DOWN_MH.invokeExact(funcPtr, rate, samples, locations);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
