/*
 * Converts between Java and a native no-argument void function pointer. Nothing is passed or
 * returned, so DESC is empty and invoke needs only the address to call.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLENDTRANSFORMFEEDBACKNVPROC {

    PFNGLENDTRANSFORMFEEDBACKNVPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid();

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        // Each call creates a new stub that is freed when arena closes, and native code must not
        // call the pointer after that.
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
