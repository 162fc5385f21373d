package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVALIDATEPROGRAMPROC {

    /**
     * Package-private, since the class offers only static members.
     */
    PFNGLVALIDATEPROGRAMPROC() {
    }

    /**
     * The function descriptor of this function pointer.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glx_h.C_INT
    );

    /**
     * Returns the function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return DESCRIPTOR;
    }

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(PFNGLVALIDATEPROGRAMPROC.Function fi, Arena arena) {
        // The returned address lives only as long as arena. Native code must not call it after the
        // arena closes.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int program) {
        try {
            // If program had another static type, such as long, the call would fail at run time
            // and surface as the AssertionError below.
            DOWNCALL_HANDLE.invokeExact(funcPtr, program);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * A functional interface used to define Java upcalls.
     */
    public interface Function {

        void apply(int program);
    }

    /**
     * Must follow DESCRIPTOR, because static initializers run top to bottom.
     */
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(PFNGLVALIDATEPROGRAMPROC.Function.class, "apply", PFNGLVALIDATEPROGRAMPROC.DESCRIPTOR);

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLVALIDATEPROGRAMPROC.DESCRIPTOR);
}
