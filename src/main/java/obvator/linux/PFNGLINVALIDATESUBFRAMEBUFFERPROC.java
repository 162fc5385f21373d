package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/*
void InvalidateSubFramebuffer (
    int target,
    int numAttachments, int const * attachments,
    int x,
    int y,
    int width,
    int height
);
*/
public class PFNGLINVALIDATESUBFRAMEBUFFERPROC {

    PFNGLINVALIDATESUBFRAMEBUFFERPROC() {
        // Should not be called directly
    }

    /**
     * Three ints surround the address, and four ints follow it. x, y, width and height can be
     * swapped without any type error, so keep their order matched to apply and invoke.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_POINTER,
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT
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
        // The stub lives only as long as arena, and an exception escaping apply terminates the
        // JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int target, int numAttachments, MemorySegment attachments, int x, int y, int width, int height) {
        try {
            // attachments is passed as a bare address, native or MemorySegment.NULL. Its length is
            // not checked: 5 four-byte ints need 20 bytes.
            DOWN_MH.invokeExact(funcPtr, target, numAttachments, attachments, x, y, width, height);
        } catch (Throwable ex) {
            // Any failure, including a MemorySegment.NULL funcPtr, is rethrown wrapped.
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int target, int numAttachments, MemorySegment attachments, int x, int y, int width, int height);
    }
}
