package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only binding for a native function pointer that takes two ints.
 */
public class PFNGLNORMALP3UIPROC {

    PFNGLNORMALP3UIPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int type, int coords);
    }

    /**
     * C_INT maps to a 32-bit Java int, so a value above Integer.MAX_VALUE is passed as its
     * two's-complement negative, for example 4294967295 as -1.
     */
    private static final java.lang.foreign.FunctionDescriptor DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT
    );

    /**
     * The descriptor of this function pointer
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return PFNGLNORMALP3UIPROC.DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(PFNGLNORMALP3UIPROC.Function.class, "apply", PFNGLNORMALP3UIPROC.DESC);;

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLNORMALP3UIPROC.Function fi, Arena arena) {
        // The stub is valid only while arena is open, and fi must not throw.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLNORMALP3UIPROC.DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLNORMALP3UIPROC.DESC);;

    /**
     * Invoke the downcall method handle
     */
    public static void invoke(MemorySegment funcPtr,int type,int coords) {
        try {
            // invokeExact accepts no widening: type and coords must be ints.
            DOWN_MH.invokeExact(funcPtr, type, coords);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
