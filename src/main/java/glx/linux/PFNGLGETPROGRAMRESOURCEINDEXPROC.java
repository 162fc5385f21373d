package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * GLuint (*PFNGLGETPROGRAMRESOURCEINDEXPROC)(GLuint program, GLenum programInterface, const GLchar *name)
 * }
 */
public class PFNGLGETPROGRAMRESOURCEINDEXPROC {

    PFNGLGETPROGRAMRESOURCEINDEXPROC() {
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
        return PFNGLGETPROGRAMRESOURCEINDEXPROC.DESC;
    }

    /**
     * Built from Function.apply and DESC, so apply must return int to match the C_INT result type.
     */
    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLGETPROGRAMRESOURCEINDEXPROC.Function fi, Arena arena) {
        // Each call creates a separate stub with fi bound as its receiver. The stub is freed when
        // arena closes and must not be called after that.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Calls the function pointer {@code funcPtr} with the given arguments.
     */
    public static int invoke(MemorySegment funcPtr, int program, int programInterface, MemorySegment name) {
        try {
            // The (int) cast is required. invokeExact checks the call-site return type against the
            // handle's int result, so omitting the cast or assigning to long fails at run time.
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
         * The GLuint result travels as int, so values above 2147483647 read as negative.
         * Integer.toUnsignedLong recovers the unsigned value.
         */
        int apply(int program, int programInterface, MemorySegment name);
    }
}
