package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXENDFRAMETRACKINGMESAPROC {

    PFNGLXENDFRAMETRACKINGMESAPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        int apply(java.lang.foreign.MemorySegment dpy, long drawable);
    }

    /**
     * The C_INT return layout comes first, then dpy and drawable in apply's order. Reordering them
     * breaks both handles.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.of(
        glx_h.C_INT,
        glx_h.C_POINTER,
        glx_h.C_LONG
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // Calls to the stub run fi.apply until arena closes. An exception escaping apply
        // terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    /**
     * No address is bound, so funcPtr goes first on every call.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static int invoke(MemorySegment funcPtr, java.lang.foreign.MemorySegment dpy, long drawable) {
        try {
            // The (int) cast and a long drawable are required, since invokeExact matches DESC
            // exactly.
            return (int) DOWN_MH.invokeExact(funcPtr, dpy, drawable);
        } catch (Throwable ex$) {
           // Failures, including a NULL funcPtr, become AssertionError.
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
