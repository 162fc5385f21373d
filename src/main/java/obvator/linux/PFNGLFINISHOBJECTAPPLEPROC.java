/*
 * Bridges native functions taking two C ints and returning nothing. invoke calls one at a given
 * native address, and allocate wraps a Java Function so native code can call it through a returned
 * address. The interface, the descriptor and invoke all list the arguments in the same order,
 * object then name.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLFINISHOBJECTAPPLEPROC {

    PFNGLFINISHOBJECTAPPLEPROC() {
    }

    public interface Function {
        void apply(int object, int name);
    }

    private static final FunctionDescriptor FUNCTION_DESCRIPTOR = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return PFNGLFINISHOBJECTAPPLEPROC.FUNCTION_DESCRIPTOR;
    }

    private static final MethodHandle UPCALL_HANDLE = obvator_h.upcallHandle(PFNGLFINISHOBJECTAPPLEPROC.Function.class, "apply", PFNGLFINISHOBJECTAPPLEPROC.FUNCTION_DESCRIPTOR);

    /**
     * An exception thrown out of fi.apply while native code is calling the stub cannot return to
     * that caller and ends the JVM, so apply should handle its own errors.
     */
    public static MemorySegment allocate(PFNGLFINISHOBJECTAPPLEPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(PFNGLFINISHOBJECTAPPLEPROC.UPCALL_HANDLE.bindTo(fi), PFNGLFINISHOBJECTAPPLEPROC.FUNCTION_DESCRIPTOR, scope);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLFINISHOBJECTAPPLEPROC.FUNCTION_DESCRIPTOR);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr,int object, int name) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr,object, name);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
