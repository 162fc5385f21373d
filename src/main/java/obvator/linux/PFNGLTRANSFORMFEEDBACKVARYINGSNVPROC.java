package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = "c" :
 * typedef void (*PFNGLTRANSFORMFEEDBACKVARYINGSNVPROC)(GLuint program, GLsizei count, const GLint *locations, GLenum bufferMode)
 * }
 */
public class PFNGLTRANSFORMFEEDBACKVARYINGSNVPROC {

    PFNGLTRANSFORMFEEDBACKVARYINGSNVPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * locations is a const GLint pointer, passed as C_POINTER. A native segment of count ints
     * takes 4 bytes per entry, so count 4 needs 16 bytes.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        /* program: */obvator_h.C_INT,
        /* count: */obvator_h.C_INT,
        /* locations: */obvator_h.C_POINTER,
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
     * typedef void (*PFNGLTRANSFORMFEEDBACKVARYINGSNVPROC)(GLuint program, GLsizei count, const GLint *locations, GLenum bufferMode)
     * }
     */
    public static void invoke(MemorySegment funcPtr,int program, int count, MemorySegment locations, int bufferMode) {
        try {
            // A heap segment for locations is rejected with IllegalArgumentException, which the
            // catch below turns into AssertionError.
            DOWN$MH.invokeExact(funcPtr, program, count, locations, bufferMode);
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
         * locations arrives as a zero-length segment and must be reinterpreted before reading.
         */
        void apply(int program, int count, MemorySegment locations, int bufferMode);
    }
}
