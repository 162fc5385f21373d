package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Wraps a native function pointer with no parameters and no result.
 */
public class PFNGLVDPAUFININVPROC {

    PFNGLVDPAUFININVPROC() {
    }

    /**
     * The function descriptor of this function pointer.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        
    );

    /**
     * Returns the function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return DESCRIPTOR;
    }

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(PFNGLVDPAUFININVPROC.Function fi, Arena arena) {
        // Native code may call the stub only while arena is still open.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr) {
        try {
            // Only the target address is passed. A MemorySegment.NULL funcPtr makes the linker
            // throw IllegalArgumentException, which is reported as AssertionError.
            DOWNCALL_HANDLE.invokeExact(funcPtr);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * A functional interface used to define Java upcalls.
     */
    public interface Function {

        /**
         * An exception thrown out of apply during an upcall terminates the JVM, so failures must
         * be handled inside it.
         */
        void apply();
    }

    /**
     * Must stay below DESCRIPTOR, because static fields initialize in textual order.
     */
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(PFNGLVDPAUFININVPROC.Function.class, "apply", PFNGLVDPAUFININVPROC.DESCRIPTOR);

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLVDPAUFININVPROC.DESCRIPTOR);
}
