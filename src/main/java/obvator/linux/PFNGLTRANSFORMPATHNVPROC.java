package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = "c" :
 * typedef void (*PFNGLTRANSFORMPATHNVPROC)(GLuint resultPath, GLuint srcPath, GLenum transformType, const GLfloat *transformValues)
 * }
 */
public class PFNGLTRANSFORMPATHNVPROC {

    PFNGLTRANSFORMPATHNVPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * transformValues is a const GLfloat pointer passed as C_POINTER. The floats must already be
     * in a native segment, 4 bytes each.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        /* resultPath: */obvator_h.C_INT,
        /* srcPath: */obvator_h.C_INT,
        /* transformType: */obvator_h.C_INT,
        /* transformValues: */obvator_h.C_POINTER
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
     * typedef void (*PFNGLTRANSFORMPATHNVPROC)(GLuint resultPath, GLuint srcPath, GLenum transformType, const GLfloat *transformValues)
     * }
     */
    public static void invoke(MemorySegment funcPtr,int resultPath, int srcPath, int transformType, MemorySegment transformValues) {
        try {
            // MemorySegment.NULL passes a null pointer. A heap segment is rejected, and the
            // rejection surfaces as AssertionError.
            DOWN$MH.invokeExact(funcPtr, resultPath, srcPath, transformType, transformValues);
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
         * transformValues arrives with zero length. Reinterpret it to the needed float count
         * before reading, e.g. 6 floats need 24 bytes.
         */
        void apply(int resultPath, int srcPath, int transformType, MemorySegment transformValues);
    }
}
