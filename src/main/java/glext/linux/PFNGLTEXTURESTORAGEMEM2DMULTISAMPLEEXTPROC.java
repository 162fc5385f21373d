package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLTEXTURESTORAGEMEM2DMULTISAMPLEEXTPROC {

    PFNGLTEXTURESTORAGEMEM2DMULTISAMPLEEXTPROC() {
        // Should not be called directly
    }

    /**
     * GLboolean travels as a one-byte C_CHAR, so fixedSampleLocations is a Java byte: (byte) 1 for
     * GL_TRUE, 0 for GL_FALSE. GLuint64 uses C_LONG, 64 bits on 64-bit Linux, so offsets of 2^63
     * and above read as negative.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_CHAR,
        glext_h.C_INT,
        glext_h.C_LONG
    );

    /**
     * The function descriptor of this function pointer type.
     * {@snippet lang=c :
     * void (*)(GLuint texture, GLsizei samples, GLenum internalFormat, GLsizei width, GLsizei height, GLboolean fixedSampleLocations, GLuint memory, GLuint64 offset)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(PFNGLTEXTURESTORAGEMEM2DMULTISAMPLEEXTPROC.Function.class, "apply", $DESC);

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
    public static MemorySegment allocate(PFNGLTEXTURESTORAGEMEM2DMULTISAMPLEEXTPROC.Function fi, Arena arena) {
        // If apply throws, the exception cannot pass back into native code. The Linker terminates
        // the JVM instead, so fi must handle its own errors.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLTEXTURESTORAGEMEM2DMULTISAMPLEEXTPROC.$DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int texture, int samples, int internalFormat, int width, int height, byte fixedSampleLocations, int memory, long offset) {
        try {
            // Eight arguments, each with the exact static type of its descriptor slot, or
            // invokeExact rejects the call.
            DOWN$MH.invokeExact(funcPtr, texture, samples, internalFormat, width, height, fixedSampleLocations, memory, offset);
        } catch (Throwable ex$) {
            // Every Throwable is wrapped, so callers cannot catch a specific exception type from
            // this call.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A functional interface representing an upcall stub.
     */
    public interface Function {

        /**
         * The byte and long positions must stay where $DESC puts them.
         */
        void apply(int texture, int samples, int internalFormat, int width, int height, byte fixedSampleLocations, int memory, long offset);
    }
}
