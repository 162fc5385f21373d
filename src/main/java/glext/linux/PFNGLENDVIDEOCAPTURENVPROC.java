/*
 * Wraps a native void function taking one C int, named video_capture_slot here. invoke calls a
 * pointer with that int, and allocate gives native code a pointer that calls a Function with it.
 */
package glext.linux;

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
     * The int parameters of invoke and apply must line up with the C_INT layout listed here, one
     * for one.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(glext_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int video_capture_slot) {
        try {
            DOWN_MH.invokeExact(funcPtr, video_capture_slot);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int video_capture_slot);
    }
}
