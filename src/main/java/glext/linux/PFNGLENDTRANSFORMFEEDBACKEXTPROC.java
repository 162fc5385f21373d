/*
 * Wraps a native function that takes no arguments and returns nothing. invoke jumps to a given
 * pointer, and allocate makes a pointer that runs a Function's apply, with the empty descriptor
 * DESC used for both.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLENDTRANSFORMFEEDBACKEXTPROC {

    PFNGLENDTRANSFORMFEEDBACKEXTPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid();

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        // An exception thrown from apply cannot propagate back into native code; the Java runtime
        // terminates instead, so a Function should handle its own errors.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr) {
        try {
            DOWN_MH.invokeExact(funcPtr);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply();
    }
}
