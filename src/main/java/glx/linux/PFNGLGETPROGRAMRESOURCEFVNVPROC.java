package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * void (*PFNGLGETPROGRAMRESOURCEFVNVPROC)(GLuint program, GLenum programInterface, GLuint index, GLsizei propCount, const GLenum *props, GLsizei bufSize, GLsizei *length, GLfloat *params)
 * }
 */
public class PFNGLGETPROGRAMRESOURCEFVNVPROC {

    PFNGLGETPROGRAMRESOURCEFVNVPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER,
        glx_h.C_INT,
        glx_h.C_POINTER,
        glx_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return PFNGLGETPROGRAMRESOURCEFVNVPROC.DESC;
    }

    /**
     * Derived from DESC, so the eight apply parameters must stay in the same order and kinds as
     * the descriptor.
     */
    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLGETPROGRAMRESOURCEFVNVPROC.Function fi, Arena arena) {
        // bindTo fixes fi as the receiver, so every native call through this stub reaches the same
        // instance. The stub lives only as long as arena.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Calls the function pointer {@code funcPtr} with the given arguments.
     */
    public static void invoke(MemorySegment funcPtr, int program, int programInterface, int index, int propCount,
            MemorySegment props, int bufSize, MemorySegment length, MemorySegment params) {
        try {
            // invokeExact needs four ints, a pointer, an int and two pointers, in this order.
            // Swapping propCount and bufSize still compiles but gives the native function the
            // wrong counts.
            DOWN_MH.invokeExact(funcPtr, program, programInterface, index, propCount, props, bufSize, length, params);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * Functional interface declaration of the {@code apply} method.
     */
    public interface Function {
        /**
         * GLuint and GLsizei values arrive as signed Java int, so unsigned values above 2147483647
         * appear negative.
         */
        void apply(int program, int programInterface, int index, int propCount, MemorySegment props, int bufSize, MemorySegment length, MemorySegment params);
    }
}
