package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/*
void InvalidateFramebuffer (
    int target,
    int numAttachments, int const * attachments
);
*/
public class PFNGLINVALIDATEFRAMEBUFFERPROC {

    PFNGLINVALIDATEFRAMEBUFFERPROC() {
        // Should not be called directly
    }

    /**
     * numAttachments precedes the attachments address, the same order as apply and invoke.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // bindTo fixes fi as receiver. The stub can be called only while arena is open, and
        // exceptions from apply terminate the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int target, int numAttachments, MemorySegment attachments) {
        try {
            // Only the address of attachments is passed. Nothing here checks that it holds
            // numAttachments ints; 3 four-byte ints need 12 bytes. It must be native or
            // MemorySegment.NULL.
            DOWN_MH.invokeExact(funcPtr, target, numAttachments, attachments);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int target, int numAttachments, MemorySegment attachments);
    }
}
