/*
 * Adapts a native void function of two C ints, target and mode, for calls both ways. invoke sends
 * them in that order through the downcall handle, and allocate wraps a Function whose apply gets
 * them in the same order.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLEVALMAPSNVPROC {

    PFNGLEVALMAPSNVPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(glext_h.C_INT, glext_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int target, int mode) {
        try {
            DOWN_MH.invokeExact(funcPtr, target, mode);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        /**
         * DESC lists the two ints by position, so swapping these parameters would swap the values
         * that native code sees.
         */
        void apply(int target, int mode);
    }
}
