package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/*
void InvalidateNamedFramebufferSubData (
    int framebuffer,
    int numAttachments, int const * attachments,
    int x,
    int y,
    int width,
    int height
);
*/
public class PFNGLINVALIDATENAMEDFRAMEBUFFERSUBDATAPROC {

    PFNGLINVALIDATENAMEDFRAMEBUFFERSUBDATAPROC() {
        // Should not be called directly
    }

    /**
     * The address is third and is followed by four ints. x, y, width and height share a type, so
     * misordering them compiles and runs unnoticed.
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
        // bindTo makes fi the receiver. The stub is usable only until arena closes, and exceptions
        // from apply terminate the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int framebuffer, int numAttachments, MemorySegment attachments, int x, int y, int width, int height) {
        try {
            // Nothing checks attachments against numAttachments: 2 four-byte ints need 8 bytes.
            // Heap segments are refused by the linker.
            DOWN_MH.invokeExact(funcPtr, framebuffer, numAttachments, attachments, x, y, width, height);
        } catch (Throwable ex) {
            // A MemorySegment.NULL funcPtr or type mismatch ends up wrapped here.
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int framebuffer, int numAttachments, MemorySegment attachments, int x, int y, int width, int height);
    }
}
