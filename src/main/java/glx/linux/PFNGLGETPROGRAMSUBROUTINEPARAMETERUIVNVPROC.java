package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * void (*PFNGLGETPROGRAMSUBROUTINEPARAMETERUIVNVPROC)(GLenum target, GLuint index, GLuint *param)
 * }
 */
public class PFNGLGETPROGRAMSUBROUTINEPARAMETERUIVNVPROC {

    PFNGLGETPROGRAMSUBROUTINEPARAMETERUIVNVPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return PFNGLGETPROGRAMSUBROUTINEPARAMETERUIVNVPROC.DESC;
    }

    /**
     * Derived from DESC, so apply must keep the order int, int, MemorySegment and return nothing.
     */
    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLGETPROGRAMSUBROUTINEPARAMETERUIVNVPROC.Function fi, Arena arena) {
        // fi is bound as the receiver for every call through the stub. Once arena closes, the
        // native pointer must no longer be used.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Calls the function pointer {@code funcPtr} with the given arguments.
     */
    public static void invoke(MemorySegment funcPtr, int target, int index, MemorySegment param) {
        try {
            // The arguments must be exactly int, int, MemorySegment for invokeExact. A mismatch
            // throws at run time.
            DOWN_MH.invokeExact(funcPtr, target, index, param);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * Functional interface declaration of the {@code apply} method.
     */
    public interface Function {
        /**
         * GLuint values travel as signed int, so values above 2147483647 appear negative. param is
         * a non-const pointer, so an implementation may write through it.
         */
        void apply(int target, int index, MemorySegment param);
    }
}
