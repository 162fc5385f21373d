package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binding for a function pointer that takes a GLint array.
 */
public class PFNGLTRANSFORMFEEDBACKVARYINGSNVPROC {

    PFNGLTRANSFORMFEEDBACKVARYINGSNVPROC() {
        // Should not be called directly
    }

    /**
     * locations is one pointer to count 4-byte ints, so a count of 3 needs 12 readable bytes.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER,
        glext_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     * {@snippet lang=c :
     * void (*)(GLuint program, GLsizei count, const GLint *locations, GLenum bufferMode)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(PFNGLTRANSFORMFEEDBACKVARYINGSNVPROC.Function.class, "apply", $DESC);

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
    public static MemorySegment allocate(PFNGLTRANSFORMFEEDBACKVARYINGSNVPROC.Function fi, Arena arena) {
        // The stub's lifetime is tied to arena. Closing the arena invalidates the address handed
        // to native code.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLTRANSFORMFEEDBACKVARYINGSNVPROC.$DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int program, int count, MemorySegment locations, int bufferMode) {
        try {
            // Only the address of locations is passed, so its memory must outlive this call.
            DOWN$MH.invokeExact(funcPtr, program, count, locations, bufferMode);
        } catch (Throwable ex$) {
            // Wraps every Throwable, so no specific exception type escapes.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A functional interface representing an upcall stub.
     */
    public interface Function {

        /**
         * Mirrors $DESC, with the pointer third.
         */
        void apply(int program, int count, MemorySegment locations, int bufferMode);
    }
}
