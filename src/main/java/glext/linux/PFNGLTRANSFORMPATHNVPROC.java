package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binding for a function pointer that takes two path names, a transform type and a float array.
 */
public class PFNGLTRANSFORMPATHNVPROC {

    PFNGLTRANSFORMPATHNVPROC() {
        // Should not be called directly
    }

    /**
     * The pointer is last. transformValues points at 4-byte GLfloats, so n values need 4n readable
     * bytes.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer type.
     * {@snippet lang=c :
     * void (*)(GLuint resultPath, GLuint srcPath, GLenum transformType, const GLfloat *transformValues)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(PFNGLTRANSFORMPATHNVPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     * The stub's address can be obtained by calling {@link MemorySegment#address()}.
     * <p>
     * The returned upcall stub segment can be <a href="{@docroot}/java.base/java/lang/foreign/package-summary.html#upcall-stubs-lifetime">released prematurely</a>.
     *
     * @param fi the instance to be adapted to a function pointer.
     * @param arena the arena used to allocate the upcall stub segment.
     * @return a zero-length segment whose {@linkplain MemorySegment#address() address} is the address of the upcall stub.
     * @apiNote The {@code fi} object's {@link Object#equals(Object) equals()} and {@link Object#hashCode() hashCode()} methods
     * may be invoked by a JVM thread other than the thread that creates the returned segment.
     */
    public static MemorySegment allocate(PFNGLTRANSFORMPATHNVPROC.Function fi, Arena arena) {
        // Each call allocates a new stub bound to fi, and it is valid only while arena is open.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLTRANSFORMPATHNVPROC.$DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int resultPath, int srcPath, int transformType, MemorySegment transformValues) {
        try {
            // Only the address of transformValues is passed. Its memory must stay alive for the
            // duration of the call.
            DOWN$MH.invokeExact(funcPtr, resultPath, srcPath, transformType, transformValues);
        } catch (Throwable ex$) {
            // All failures, checked or not, surface as AssertionError.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A functional interface representing an upcall stub.
     */
    public interface Function {

        /**
         * Parameter order must match $DESC.
         */
        void apply(int resultPath, int srcPath, int transformType, MemorySegment transformValues);
    }
}
