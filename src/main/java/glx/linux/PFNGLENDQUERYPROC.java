package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLENDQUERYPROC {

    PFNGLENDQUERYPROC() {
        // Should not be called directly
    }

    /**
     * Declared ahead of the method handles that read it in static initialization.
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
        // The returned address is valid only until arena closes; native code must not call it
        // afterwards.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int target) {
        try {
            // The call must keep the exact (MemorySegment, int) to void shape.
            DOWN_MH.invokeExact(funcPtr, target);
        } catch (Throwable ex) {
            // Wraps all throwables, so callers never see a checked exception.
            throw new AssertionError("should not reach here", ex);
        }
    }

    @FunctionalInterface
    public interface Function {
        void apply(int target);
    }
}
