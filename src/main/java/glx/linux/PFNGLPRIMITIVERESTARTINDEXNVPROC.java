/*
 * Wraps a native void function of one C int, index. allocate binds a Java Function to the shared
 * upcall handle and returns a stub pointer, and invoke forwards index to the native address it
 * receives. Both directions use the same DESC.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPRIMITIVERESTARTINDEXNVPROC {

    PFNGLPRIMITIVERESTARTINDEXNVPROC() {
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

    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLPRIMITIVERESTARTINDEXNVPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLPRIMITIVERESTARTINDEXNVPROC.Function fn, Arena arena) {
        // bindTo fixes fn as apply's receiver, leaving a handle whose type matches DESC, which
        // upcallStub requires before it will build the stub.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fn), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int index) {
        try {
            DOWN_MH.invokeExact(funcPtr, index);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
