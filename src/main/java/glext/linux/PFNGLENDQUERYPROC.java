/*
 * Calls, or exposes to native code, a void function of one C int. The downcall and upcall handles
 * are both built once from DESC when the class initializes, and invoke and allocate only reuse
 * them.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLENDQUERYPROC {

    PFNGLENDQUERYPROC() {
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
            DOWN_MH.invokeExact(funcPtr, target);
        } catch (Throwable ex) {
            // Any Throwable from invokeExact, a checked type, is rethrown as an unchecked
            // AssertionError, so invoke declares no exceptions.
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int target);
    }
}
