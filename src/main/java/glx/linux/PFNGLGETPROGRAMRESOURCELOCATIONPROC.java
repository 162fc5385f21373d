package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * GLint (*PFNGLGETPROGRAMRESOURCELOCATIONPROC)(GLuint program, GLenum programInterface, const GLchar *name)
 * }
 */
public class PFNGLGETPROGRAMRESOURCELOCATIONPROC {

    PFNGLGETPROGRAMRESOURCELOCATIONPROC() {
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
        return PFNGLGETPROGRAMRESOURCELOCATIONPROC.DESC;
    }

    /**
     * Shares its shape with DESC, so apply takes int, int and MemorySegment and returns int.
     */
    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLGETPROGRAMRESOURCELOCATIONPROC.Function fi, Arena arena) {
        // The stub stays valid only while arena is open. Closing the arena invalidates the pointer
        // handed to native code.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Calls the function pointer {@code funcPtr} with the given arguments.
     */
    public static int invoke(MemorySegment funcPtr, int program, int programInterface, MemorySegment name) {
        try {
            // invokeExact matches types exactly. The cast fixes the return type to int, as the
            // C_INT result in DESC requires.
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
         * name is passed as a raw address. Its segment must stay alive for the whole call, and the
         * callback must not keep it afterwards.
         */
        int apply(int program, int programInterface, MemorySegment name);
    }
}
