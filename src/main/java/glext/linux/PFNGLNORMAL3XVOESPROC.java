package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only binding for a native function pointer whose only argument is a pointer.
 */
public class PFNGLNORMAL3XVOESPROC {

    PFNGLNORMAL3XVOESPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(java.lang.foreign.MemorySegment coords);
    }

    /**
     * One C_POINTER layout, so coords arrives and departs as a MemorySegment. DESC must precede
     * the handles that read it.
     */
    private static final java.lang.foreign.FunctionDescriptor DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glext_h.C_POINTER
    );

    /**
     * The descriptor of this function pointer
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return PFNGLNORMAL3XVOESPROC.DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(PFNGLNORMAL3XVOESPROC.Function.class, "apply", PFNGLNORMAL3XVOESPROC.DESC);;

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLNORMAL3XVOESPROC.Function fi, Arena arena) {
        // The stub address is valid until arena closes, and fi must not throw.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLNORMAL3XVOESPROC.DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLNORMAL3XVOESPROC.DESC);;

    /**
     * Invoke the downcall method handle
     */
    public static void invoke(MemorySegment funcPtr,MemorySegment coords) {
        try {
            // Only the address of coords reaches native code, so that memory must outlive the
            // call. funcPtr picks the target.
            DOWN_MH.invokeExact(funcPtr, coords);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
