package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only binding for a native function pointer that takes a single pointer.
 */
public class PFNGLNORMAL3HVNVPROC {

    PFNGLNORMAL3HVNVPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(java.lang.foreign.MemorySegment v);
    }

    /**
     * The single C_POINTER layout is why apply and invoke receive a MemorySegment. DESC must
     * precede UP_MH and DOWN_MH.
     */
    private static final java.lang.foreign.FunctionDescriptor DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glext_h.C_POINTER
    );

    /**
     * The descriptor of this function pointer
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return PFNGLNORMAL3HVNVPROC.DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(PFNGLNORMAL3HVNVPROC.Function.class, "apply", PFNGLNORMAL3HVNVPROC.DESC);;

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLNORMAL3HVNVPROC.Function fi, Arena arena) {
        // The returned address stays valid only while arena is open, and fi must not throw.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLNORMAL3HVNVPROC.DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLNORMAL3HVNVPROC.DESC);;

    /**
     * Invoke the downcall method handle
     */
    public static void invoke(MemorySegment funcPtr,MemorySegment v) {
        try {
            // Only v's address is passed, so the memory behind it must stay live for the whole
            // call.
            DOWN_MH.invokeExact(funcPtr, v);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
