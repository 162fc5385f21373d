package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/*
void InvalidateNamedFramebufferData (
    int framebuffer,
    int numAttachments, int const * attachments
);
*/
public class PFNGLINVALIDATENAMEDFRAMEBUFFERDATAPROC {

    PFNGLINVALIDATENAMEDFRAMEBUFFERDATAPROC() {
        // Should not be called directly
    }

    /**
     * framebuffer and numAttachments are both int, so swapping them type-checks. The address comes
     * last.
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
        // The stub stays valid only while arena is open. An exception escaping apply terminates
        // the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int framebuffer, int numAttachments, MemorySegment attachments) {
        try {
            // attachments must be a native segment or MemorySegment.NULL. Its size is not checked
            // against numAttachments: 4 four-byte ints need 16 bytes.
            DOWN_MH.invokeExact(funcPtr, framebuffer, numAttachments, attachments);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int framebuffer, int numAttachments, MemorySegment attachments);
    }
}
