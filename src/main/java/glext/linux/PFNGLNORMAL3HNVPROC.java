package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only binding for a native function pointer that takes three shorts.
 */
public class PFNGLNORMAL3HNVPROC {

    PFNGLNORMAL3HNVPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(short nx, short ny, short nz);
    }

    /**
     * C_SHORT maps to Java short, so apply and invoke use short. DESC must stay above the handles,
     * which read it at class initialisation.
     */
    private static final java.lang.foreign.FunctionDescriptor DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glext_h.C_SHORT,
        glext_h.C_SHORT,
        glext_h.C_SHORT
    );

    /**
     * The descriptor of this function pointer
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return PFNGLNORMAL3HNVPROC.DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(PFNGLNORMAL3HNVPROC.Function.class, "apply", PFNGLNORMAL3HNVPROC.DESC);;

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLNORMAL3HNVPROC.Function fi, Arena arena) {
        // The stub is callable until arena closes. An exception escaping fi terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLNORMAL3HNVPROC.DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLNORMAL3HNVPROC.DESC);;

    /**
     * Invoke the downcall method handle
     */
    public static void invoke(MemorySegment funcPtr,short nx,short ny,short nz) {
        try {
            // invokeExact requires short arguments. Passing int values fails at runtime, so
            // callers must cast, for example (short) 1.
            DOWN_MH.invokeExact(funcPtr, nx, ny, nz);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
