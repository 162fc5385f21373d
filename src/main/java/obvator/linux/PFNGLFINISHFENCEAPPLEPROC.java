/*
 * Lets Java call, or be called by, a native function that takes one C int and returns nothing.
 * invoke calls the native code at the address passed in, and allocate produces a native address
 * that runs a Java Function. Both directions use the same one-argument FUNCTION_DESCRIPTOR.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLFINISHFENCEAPPLEPROC {

    PFNGLFINISHFENCEAPPLEPROC() {
    }

    public interface Function {
        void apply(int fence);
    }

    private static final FunctionDescriptor FUNCTION_DESCRIPTOR = FunctionDescriptor.ofVoid(
        obvator_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return PFNGLFINISHFENCEAPPLEPROC.FUNCTION_DESCRIPTOR;
    }

    private static final MethodHandle UPCALL_HANDLE = obvator_h.upcallHandle(PFNGLFINISHFENCEAPPLEPROC.Function.class, "apply", PFNGLFINISHFENCEAPPLEPROC.FUNCTION_DESCRIPTOR);

    /**
     * bindTo fixes fi as the receiver of apply, so the stub needs only the one native int
     * argument.
     */
    public static MemorySegment allocate(PFNGLFINISHFENCEAPPLEPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(PFNGLFINISHFENCEAPPLEPROC.UPCALL_HANDLE.bindTo(fi), PFNGLFINISHFENCEAPPLEPROC.FUNCTION_DESCRIPTOR, scope);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLFINISHFENCEAPPLEPROC.FUNCTION_DESCRIPTOR);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr,int fence) {
        try {
            // funcPtr is passed through unchanged and is the address the native call jumps to.
            DOWNCALL_HANDLE.invokeExact(funcPtr,fence);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
