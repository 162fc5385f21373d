/*
 * Bridges native functions of one C int with no result, both as calls from Java through invoke and
 * as Java callbacks made native through allocate. Only the one static FUNCTION_DESCRIPTOR sets the
 * native signature for both handles.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLFINISHFENCENVPROC {

    PFNGLFINISHFENCENVPROC() {
    }

    public interface Function {
        void apply(int fence);
    }

    private static final FunctionDescriptor FUNCTION_DESCRIPTOR = FunctionDescriptor.ofVoid(
        obvator_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return PFNGLFINISHFENCENVPROC.FUNCTION_DESCRIPTOR;
    }

    /**
     * Built once when the class loads, so a bad descriptor or interface shape fails at class
     * initialization rather than at allocate.
     */
    private static final MethodHandle UPCALL_HANDLE = obvator_h.upcallHandle(PFNGLFINISHFENCENVPROC.Function.class, "apply", PFNGLFINISHFENCENVPROC.FUNCTION_DESCRIPTOR);

    /**
     * Each call creates a new stub owned by scope; closing scope frees it.
     */
    public static MemorySegment allocate(PFNGLFINISHFENCENVPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(PFNGLFINISHFENCENVPROC.UPCALL_HANDLE.bindTo(fi), PFNGLFINISHFENCENVPROC.FUNCTION_DESCRIPTOR, scope);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLFINISHFENCENVPROC.FUNCTION_DESCRIPTOR);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr,int fence) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr,fence);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
