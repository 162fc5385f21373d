/*
 * Bridges a native function pointer taking one C int and returning void: invoke calls such a
 * pointer from Java, and allocate exposes a Java Function as one. Both handles are built from the
 * single descriptor DESC, so the two directions share one signature.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLENDPERFQUERYINTELPROC {

    PFNGLENDPERFQUERYINTELPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(glext_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        // bindTo fixes fi as the receiver of apply, and the returned pointer is valid only until
        // arena closes.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int queryHandle) {
        try {
            DOWN_MH.invokeExact(funcPtr, queryHandle);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int queryHandle);
    }
}
