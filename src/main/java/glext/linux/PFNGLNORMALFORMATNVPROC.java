package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only binding for a native function pointer that takes two ints.
 */
public class PFNGLNORMALFORMATNVPROC {

    PFNGLNORMALFORMATNVPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int type, int stride);
    }

    /**
     * The layouts map to type and stride in that order. DESC is read by UP_MH and DOWN_MH during
     * static initialisation, so it must stay above them.
     */
    private static final java.lang.foreign.FunctionDescriptor DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT
    );

    /**
     * The descriptor of this function pointer
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return PFNGLNORMALFORMATNVPROC.DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(PFNGLNORMALFORMATNVPROC.Function.class, "apply", PFNGLNORMALFORMATNVPROC.DESC);;

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLNORMALFORMATNVPROC.Function fi, Arena arena) {
        // The stub stays callable while arena is open. An exception escaping fi terminates the
        // JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLNORMALFORMATNVPROC.DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLNORMALFORMATNVPROC.DESC);;

    /**
     * Invoke the downcall method handle
     */
    public static void invoke(MemorySegment funcPtr,int type,int stride) {
        try {
            // The static types must be exactly MemorySegment, int, int, or invokeExact throws.
            DOWN_MH.invokeExact(funcPtr, type, stride);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
