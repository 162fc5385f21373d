package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLMULTIDRAWMESHTASKSINDIRECTNVPROC)(GLintptr indirect, GLsizei drawcount, GLsizei stride)
 * }
 */
public class PFNGLMULTIDRAWMESHTASKSINDIRECTNVPROC {

    PFNGLMULTIDRAWMESHTASKSINDIRECTNVPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        /**
         * Only indirect is long. drawcount and stride stay int, because in the C signature they
         * are GLsizei, not GLintptr.
         */
        void apply(long indirect, int drawcount, int stride);
    }

    /**
     * C_LONG comes first, for the GLintptr parameter. If it were given the same width as the two
     * GLsizei parameters, the long carrier of indirect would no longer fit.
     */
    private static final java.lang.foreign.FunctionDescriptor DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glx_h.C_LONG,
        glx_h.C_INT,
        glx_h.C_INT
    );

    /**
     * The descriptor of this function pointer
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLMULTIDRAWMESHTASKSINDIRECTNVPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static java.lang.foreign.MemorySegment allocate(PFNGLMULTIDRAWMESHTASKSINDIRECTNVPROC.Function fi, Arena arena) {
        // Each call creates a new stub in arena. Repeated calls with the same fi do not share one
        // stub.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, long indirect, int drawcount, int stride) {
        try {
            // This call is typed (MemorySegment, long, int, int) to match DOWN$MH exactly.
            DOWN$MH.invokeExact(funcPtr, indirect, drawcount, stride);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
