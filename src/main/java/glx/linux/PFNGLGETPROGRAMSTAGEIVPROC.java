package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * void (*PFNGLGETPROGRAMSTAGEIVPROC)(GLuint program, GLenum shadertype, GLenum pname, GLint *values)
 * }
 */
public class PFNGLGETPROGRAMSTAGEIVPROC {

    PFNGLGETPROGRAMSTAGEIVPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return PFNGLGETPROGRAMSTAGEIVPROC.DESC;
    }

    /**
     * Derived from DESC, so apply's parameters must stay int, int, int and MemorySegment, with no
     * result.
     */
    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLGETPROGRAMSTAGEIVPROC.Function fi, Arena arena) {
        // fi becomes the receiver of every native call through this stub. The stub is valid only
        // until arena is closed.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Calls the function pointer {@code funcPtr} with the given arguments.
     */
    public static void invoke(MemorySegment funcPtr, int program, int shadertype, int pname, MemorySegment values) {
        try {
            // invokeExact needs exactly three int arguments followed by a MemorySegment. Any
            // mismatch throws at run time, not at compile time.
            DOWN_MH.invokeExact(funcPtr, program, shadertype, pname, values);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * Functional interface declaration of the {@code apply} method.
     */
    public interface Function {
        /**
         * values is a non-const GLint pointer in the C signature, so an implementation may write
         * results through it.
         */
        void apply(int program, int shadertype, int pname, MemorySegment values);
    }
}
