package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = "c" :
 * typedef void (*PFNGLTRANSFORMFEEDBACKVARYINGSPROC)(GLuint program, GLsizei count, const GLchar *const *varyings, GLenum bufferMode)
 * }
 */
public class PFNGLTRANSFORMFEEDBACKVARYINGSPROC {

    PFNGLTRANSFORMFEEDBACKVARYINGSPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * This layout is the same as PFNGLTRANSFORMFEEDBACKVARYINGSEXTPROC. The one pointer stands for
     * the whole const GLchar *const * array, whose strings must also be in native memory.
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
        // The stub address stays valid only while arena is open. Closing arena earlier leaves
        // native code holding a dangling pointer.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang = "c" :
     * typedef void (*PFNGLTRANSFORMFEEDBACKVARYINGSPROC)(GLuint program, GLsizei count, const GLchar *const *varyings, GLenum bufferMode)
     * }
     */
    public static void invoke(MemorySegment funcPtr,int program, int count, MemorySegment varyings, int bufferMode) {
        try {
            DOWN$MH.invokeExact(funcPtr, program, count, varyings, bufferMode);
        } catch (Throwable ex) {
            // Any Throwable, checked or not, becomes AssertionError with the original kept as its
            // cause.
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * The abstract interface that should be implemented when constructing
     * the upcall stub.
     */
    public interface Function {

        void apply(int program, int count, MemorySegment varyings, int bufferMode);
    }
}
