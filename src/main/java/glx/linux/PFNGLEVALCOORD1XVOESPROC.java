package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLEVALCOORD1XVOESPROC {

    PFNGLEVALCOORD1XVOESPROC() {
        // Should not be called directly
    }

    /**
     * C_POINTER maps coords to a MemorySegment in both invoke and apply.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glx_h.C_POINTER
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

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, MemorySegment coords) {
        try {
            // coords must be a native segment or MemorySegment.NULL; heap segments are rejected by
            // default downcalls.
            DOWN_MH.invokeExact(funcPtr, coords);
        } catch (Throwable ex) {
            // Any throwable, including that rejection, is rethrown unchecked.
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * The coords segment apply receives has zero length; reinterpret it before reading.
     */
    @FunctionalInterface
    public interface Function {
        void apply(MemorySegment coords);
    }
}
