/*
 * Lets Java call, or be called as, a native function that takes two C ints and returns a pointer.
 * invoke runs a native function found at funcPtr, and allocate builds a native entry point backed
 * by a Java Function. FUNCTION_DESCRIPTOR, built with of rather than ofVoid, declares the pointer
 * result ahead of the arguments.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLFENCESYNCPROC {

    PFNGLFENCESYNCPROC() {
    }

    public interface Function {
        java.lang.foreign.MemorySegment apply(int condition, int flags);
    }

    /**
     * The first layout is the return type; the two C_INT layouts after it are the arguments.
     */
    private static final FunctionDescriptor FUNCTION_DESCRIPTOR = FunctionDescriptor.of(
        obvator_h.C_POINTER,
        obvator_h.C_INT,
        obvator_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return PFNGLFENCESYNCPROC.FUNCTION_DESCRIPTOR;
    }

    private static final MethodHandle UPCALL_HANDLE = obvator_h.upcallHandle(PFNGLFENCESYNCPROC.Function.class, "apply", PFNGLFENCESYNCPROC.FUNCTION_DESCRIPTOR);

    public static MemorySegment allocate(PFNGLFENCESYNCPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(PFNGLFENCESYNCPROC.UPCALL_HANDLE.bindTo(fi), PFNGLFENCESYNCPROC.FUNCTION_DESCRIPTOR, scope);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLFENCESYNCPROC.FUNCTION_DESCRIPTOR);

    public static java.lang.foreign.MemorySegment invoke(java.lang.foreign.MemorySegment funcPtr,int condition, int flags) {
        try {
            // invokeExact needs the call-site type to match the handle exactly, so the cast to
            // MemorySegment is required, not optional.
            return (java.lang.foreign.MemorySegment) DOWNCALL_HANDLE.invokeExact(funcPtr,condition, flags);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
