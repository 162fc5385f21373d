/*
 * Bridges a native void function with no parameters: invoke calls a supplied pointer, and allocate
 * returns a native pointer backed by a Java Function. Both rely on the same descriptor DESC.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLENDTRANSFORMFEEDBACKPROC {

    PFNGLENDTRANSFORMFEEDBACKPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid();

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr) {
        try {
            // funcPtr must address a native function of exactly this shape; the linker cannot
            // check this, and a mismatch is undefined behavior.
            DOWN_MH.invokeExact(funcPtr);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply();
    }
}
