package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = "c" :
 * typedef void (*PFNGLTRANSFORMFEEDBACKVARYINGSEXTPROC)(GLuint program, GLsizei count, const GLchar *const *varyings, GLenum bufferMode)
 * }
 */
public class PFNGLTRANSFORMFEEDBACKVARYINGSEXTPROC {

    PFNGLTRANSFORMFEEDBACKVARYINGSEXTPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * varyings points to an array of C string pointers. That array and its strings live in native
     * memory, and only the outer address crosses the call.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        /* program: */obvator_h.C_INT,
        /* count: */obvator_h.C_INT,
        /* varyings: */obvator_h.C_POINTER,
        /* bufferMode: */obvator_h.C_INT
    );

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang = "c" :
     * typedef void (*PFNGLTRANSFORMFEEDBACKVARYINGSEXTPROC)(GLuint program, GLsizei count, const GLchar *const *varyings, GLenum bufferMode)
     * }
     */
    public static void invoke(MemorySegment funcPtr,int program, int count, MemorySegment varyings, int bufferMode) {
        try {
            // The varyings segment and every string it points to must be native memory that stays
            // alive until the call returns.
            DOWN$MH.invokeExact(funcPtr, program, count, varyings, bufferMode);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * The abstract interface that should be implemented when constructing
     * the upcall stub.
     */
    public interface Function {

        /**
         * In an upcall varyings has zero length. Reinterpret it to count pointers before reading:
         * count 3 is 24 bytes on 64-bit Linux.
         */
        void apply(int program, int count, MemorySegment varyings, int bufferMode);
    }
}
