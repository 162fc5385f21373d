package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLENDPERFMONITORAMDPROC {

    PFNGLENDPERFMONITORAMDPROC() {
        // Should not be called directly
    }

    /**
     * Must stay above UP_MH and DOWN_MH, which read it during static initialization in textual
     * order.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glx_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESCRIPTOR;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESCRIPTOR);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESCRIPTOR, arena);
    }

    /**
     * With no bound address, this handle takes the native function pointer as its first argument.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int monitor) {
        try {
            // Types must match (MemorySegment, int) exactly; a mismatch surfaces as the
            // AssertionError below.
            DOWN_MH.invokeExact(funcPtr, monitor);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    @FunctionalInterface
    public interface Function {
        void apply(int monitor);
    }
}
