/*
 * Binding for a native void function of one C int. It is used either to expose a Java Function to
 * native code through allocate or to call a native pointer through invoke. The static handles are
 * shared by all callers.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPRIMITIVERESTARTINDEXPROC {

    PFNGLPRIMITIVERESTARTINDEXPROC() {
        // Should not be called directly
    }

    public static interface Function {
        void apply(int index);
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLPRIMITIVERESTARTINDEXPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLPRIMITIVERESTARTINDEXPROC.Function fn, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fn), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * index passes as a C int unchanged; invokeExact rejects any other Java type, and every
     * failure is rethrown as an AssertionError.
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int index) {
        try {
            DOWN_MH.invokeExact(funcPtr, index);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
