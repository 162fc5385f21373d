package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binding for a function pointer that passes an array of C strings.
 */
public class PFNGLTRANSFORMFEEDBACKVARYINGSEXTPROC {

    PFNGLTRANSFORMFEEDBACKVARYINGSEXTPROC() {
        // Should not be called directly
    }

    /**
     * varyings is one address pointing at count char pointers. Nothing here checks that count
     * matches the array's length.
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
     * void (*)(GLuint program, GLsizei count, const GLchar *const *varyings, GLenum bufferMode)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(PFNGLTRANSFORMFEEDBACKVARYINGSEXTPROC.Function.class, "apply", $DESC);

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
    public static MemorySegment allocate(PFNGLTRANSFORMFEEDBACKVARYINGSEXTPROC.Function fi, Arena arena) {
        // If apply throws, the JVM terminates, because upcalls cannot return exceptions to native
        // code.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLTRANSFORMFEEDBACKVARYINGSEXTPROC.$DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int program, int count, MemorySegment varyings, int bufferMode) {
        try {
            // Only the address of varyings is passed. Its memory, and the strings it points to,
            // must stay alive until the call returns.
            DOWN$MH.invokeExact(funcPtr, program, count, varyings, bufferMode);
        } catch (Throwable ex$) {
            // Any failure, including a NULL funcPtr, is rethrown as AssertionError with the cause
            // kept.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A functional interface representing an upcall stub.
     */
    public interface Function {

        /**
         * varyings arrives as a MemorySegment holding the native array address.
         */
        void apply(int program, int count, MemorySegment varyings, int bufferMode);
    }
}
