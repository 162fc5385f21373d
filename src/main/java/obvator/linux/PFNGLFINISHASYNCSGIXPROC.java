/*
 * Bridges native functions that take one pointer and return a C int. invoke calls the function at
 * funcPtr and hands back its int result. allocate wraps a Java Function as a native function
 * pointer, and that Java code then supplies the int returned to the native caller.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLFINISHASYNCSGIXPROC {

    PFNGLFINISHASYNCSGIXPROC() {
    }

    public interface Function {
        /**
         * The returned int becomes the native return value when native code calls this Function
         * through a stub.
         */
        int apply(java.lang.foreign.MemorySegment markerp);
    }

    private static final FunctionDescriptor FUNCTION_DESCRIPTOR = FunctionDescriptor.of(
        obvator_h.C_INT,
        obvator_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return PFNGLFINISHASYNCSGIXPROC.FUNCTION_DESCRIPTOR;
    }

    private static final MethodHandle UPCALL_HANDLE = obvator_h.upcallHandle(PFNGLFINISHASYNCSGIXPROC.Function.class, "apply", PFNGLFINISHASYNCSGIXPROC.FUNCTION_DESCRIPTOR);

    public static MemorySegment allocate(PFNGLFINISHASYNCSGIXPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(PFNGLFINISHASYNCSGIXPROC.UPCALL_HANDLE.bindTo(fi), PFNGLFINISHASYNCSGIXPROC.FUNCTION_DESCRIPTOR, scope);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLFINISHASYNCSGIXPROC.FUNCTION_DESCRIPTOR);

    public static int invoke(java.lang.foreign.MemorySegment funcPtr,java.lang.foreign.MemorySegment markerp) {
        try {
            // The (int) cast fixes the call-site return type that invokeExact requires to match
            // the handle.
            return (int) DOWNCALL_HANDLE.invokeExact(funcPtr,markerp);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
