/*
 * Lets Java call, or be called as, a native function with one C int argument and no result. invoke
 * runs native code at a supplied address, while allocate produces a native address backed by a
 * Java Function. FUNCTION_DESCRIPTOR is the single source of the signature for both handles.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLFLUSHPIXELDATARANGENVPROC {

    PFNGLFLUSHPIXELDATARANGENVPROC() {
    }

    public interface Function {
        void apply(int target);
    }

    private static final FunctionDescriptor FUNCTION_DESCRIPTOR = FunctionDescriptor.ofVoid(
        obvator_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return PFNGLFLUSHPIXELDATARANGENVPROC.FUNCTION_DESCRIPTOR;
    }

    private static final MethodHandle UPCALL_HANDLE = obvator_h.upcallHandle(PFNGLFLUSHPIXELDATARANGENVPROC.Function.class, "apply", PFNGLFLUSHPIXELDATARANGENVPROC.FUNCTION_DESCRIPTOR);

    /**
     * The stub lives as long as scope does and runs fi.apply each time native code calls it.
     */
    public static MemorySegment allocate(PFNGLFLUSHPIXELDATARANGENVPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(PFNGLFLUSHPIXELDATARANGENVPROC.UPCALL_HANDLE.bindTo(fi), PFNGLFLUSHPIXELDATARANGENVPROC.FUNCTION_DESCRIPTOR, scope);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLFLUSHPIXELDATARANGENVPROC.FUNCTION_DESCRIPTOR);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr,int target) {
        try {
            // The int is passed straight through as the single C_INT argument.
            DOWNCALL_HANDLE.invokeExact(funcPtr,target);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
