package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = "c" :
 * typedef void (*PFNGLTRANSFORMFEEDBACKSTREAMATTRIBSNVPROC)(GLsizei count, const GLint *attribs, GLsizei nbuffers, const GLint *bufstreams, GLenum bufferMode)
 * }
 */
public class PFNGLTRANSFORMFEEDBACKSTREAMATTRIBSNVPROC {

    PFNGLTRANSFORMFEEDBACKSTREAMATTRIBSNVPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Both arrays are C_POINTER, so only their addresses are passed. Their element counts travel
     * separately in count and nbuffers.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        /* count: */obvator_h.C_INT,
        /* attribs: */obvator_h.C_POINTER,
        /* nbuffers: */obvator_h.C_INT,
        /* bufstreams: */obvator_h.C_POINTER,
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
     * typedef void (*PFNGLTRANSFORMFEEDBACKSTREAMATTRIBSNVPROC)(GLsizei count, const GLint *attribs, GLsizei nbuffers, const GLint *bufstreams, GLenum bufferMode)
     * }
     */
    public static void invoke(MemorySegment funcPtr,int count, MemorySegment attribs, int nbuffers, MemorySegment bufstreams, int bufferMode) {
        try {
            // attribs and bufstreams must be native segments. A heap segment is rejected with
            // IllegalArgumentException, which surfaces here as AssertionError. MemorySegment.NULL
            // passes a null pointer.
            DOWN$MH.invokeExact(funcPtr, count, attribs, nbuffers, bufstreams, bufferMode);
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
         * Pointer arguments reach apply as zero-length segments. Reinterpret them to the size
         * implied by count or nbuffers before reading, e.g. count 3 needs 12 bytes.
         */
        void apply(int count, MemorySegment attribs, int nbuffers, MemorySegment bufstreams, int bufferMode);
    }
}
