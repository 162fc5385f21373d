/*
 * Lets Java call, or be called as, a native void function of one C int. invoke passes target
 * through a downcall handle built from DESC, and allocate wraps a Function in an upcall stub with
 * that same descriptor.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLENDQUERYARBPROC {

    PFNGLENDQUERYARBPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(glext_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int target) {
        try {
            // invokeExact needs the static types (MemorySegment, int) to match the handle exactly,
            // so passing target as a long, for instance, would fail at run time.
            DOWN_MH.invokeExact(funcPtr, target);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int target);
    }
}
