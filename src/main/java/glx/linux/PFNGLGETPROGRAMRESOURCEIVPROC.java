package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * void (*PFNGLGETPROGRAMRESOURCEIVPROC)(GLuint program, GLenum programInterface, GLuint index, GLsizei propCount, const GLenum *props, GLsizei bufSize, GLsizei *length, GLint *params)
 * }
 */
public class PFNGLGETPROGRAMRESOURCEIVPROC {

    PFNGLGETPROGRAMRESOURCEIVPROC() {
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
        return PFNGLGETPROGRAMRESOURCEIVPROC.DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLGETPROGRAMRESOURCEIVPROC.Function fi, Arena arena) {
        // fi is bound as the receiver of every call through the returned stub. Native code must
        // stop using the pointer once arena is closed.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Calls the function pointer {@code funcPtr} with the given arguments.
     */
    public static void invoke(MemorySegment funcPtr, int program, int programInterface, int index, int propCount,
            MemorySegment props, int bufSize, MemorySegment length, MemorySegment params) {
        try {
            // The argument list must match DESC exactly for invokeExact. Passing a long or a boxed
            // Integer in an int slot throws WrongMethodTypeException at run time.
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
         * length and params are non-const pointers in the C signature, so an implementation may
         * write through them. props is const.
         */
        void apply(int program, int programInterface, int index, int propCount, MemorySegment props, int bufSize, MemorySegment length, MemorySegment params);
    }
}
