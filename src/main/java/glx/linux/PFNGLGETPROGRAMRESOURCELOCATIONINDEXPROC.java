package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * GLint (*PFNGLGETPROGRAMRESOURCELOCATIONINDEXPROC)(GLuint program, GLenum programInterface, const GLchar *name)
 * }
 */
public class PFNGLGETPROGRAMRESOURCELOCATIONINDEXPROC {

    PFNGLGETPROGRAMRESOURCELOCATIONINDEXPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.of(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return PFNGLGETPROGRAMRESOURCELOCATIONINDEXPROC.DESC;
    }

    /**
     * Derived from DESC, so apply must take int, int and MemorySegment and return int in that
     * order.
     */
    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLGETPROGRAMRESOURCELOCATIONINDEXPROC.Function fi, Arena arena) {
        // The stub segment belongs to arena. Once the arena is closed, the native pointer is no
        // longer valid to call.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Calls the function pointer {@code funcPtr} with the given arguments.
     */
    public static int invoke(MemorySegment funcPtr, int program, int programInterface, MemorySegment name) {
        try {
            // The (int) cast makes the call-site type match the handle's int result exactly.
            // Without it invokeExact fails at run time.
            return (int) DOWN_MH.invokeExact(funcPtr, program, programInterface, name);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * Functional interface declaration of the {@code apply} method.
     */
    public interface Function {
        /**
         * The result is a signed GLint, so a negative return arrives unchanged as a negative Java
         * int.
         */
        int apply(int program, int programInterface, MemorySegment name);
    }
}
