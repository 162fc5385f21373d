package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLEXECUTEPROGRAMNVPROC {

    PFNGLEXECUTEPROGRAMNVPROC() {
        // Should not be called directly
    }

    /**
     * The order int, int, pointer matches target, id, params in invoke and apply.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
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
    public static void invoke(MemorySegment funcPtr, int target, int id, MemorySegment params) {
        try {
            // params must be native memory or MemorySegment.NULL; a heap segment is rejected and
            // surfaces as the AssertionError.
            DOWN_MH.invokeExact(funcPtr, target, id, params);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * params reaches apply as a zero-length segment; reinterpret it before reading, and do not
     * throw from apply.
     */
    @FunctionalInterface
    public interface Function {
        void apply(int target, int id, MemorySegment params);
    }
}
