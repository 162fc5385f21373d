package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLENDVIDEOCAPTURENVPROC {

    PFNGLENDVIDEOCAPTURENVPROC() {
        // Should not be called directly
    }

    /**
     * One C_INT layout, matching the single int video_capture_slot in invoke and apply.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glx_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESCRIPTOR;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESCRIPTOR);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESCRIPTOR, arena);
    }

    /**
     * Address-free downcall: funcPtr comes first, then video_capture_slot.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int video_capture_slot) {
        try {
            // invokeExact rejects anything but (MemorySegment, int) returning void, such as a long
            // slot value.
            DOWN_MH.invokeExact(funcPtr, video_capture_slot);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * An exception escaping apply cannot reach the native caller.
     */
    @FunctionalInterface
    public interface Function {
        void apply(int video_capture_slot);
    }
}
