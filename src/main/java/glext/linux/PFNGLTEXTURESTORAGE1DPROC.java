package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binding for a function pointer taking texture, levels, format and width. The class exists only
 * for its static members.
 */
public class PFNGLTEXTURESTORAGE1DPROC {

    PFNGLTEXTURESTORAGE1DPROC() {
        // Should not be called directly
    }

    /**
     * GLuint, GLsizei and GLenum all become 32-bit ints. GLsizei is signed in C too, so a negative
     * width passes through unchanged, because nothing here checks ranges.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     * {@snippet lang=c :
     * void (*)(GLuint texture, GLsizei levels, GLenum internalformat, GLsizei width)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(PFNGLTEXTURESTORAGE1DPROC.Function.class, "apply", $DESC);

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
    public static MemorySegment allocate(PFNGLTEXTURESTORAGE1DPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * No target is fixed, so any function pointer with this exact signature can be passed to
     * invoke.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLTEXTURESTORAGE1DPROC.$DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int texture, int levels, int internalformat, int width) {
        try {
            // funcPtr must point to a function of this signature. The linker cannot check that,
            // and a mismatch has undefined native behaviour.
            DOWN$MH.invokeExact(funcPtr, texture, levels, internalformat, width);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A functional interface representing an upcall stub.
     */
    public interface Function {

        /**
         * Mirrors $DESC: four ints in the same order.
         */
        void apply(int texture, int levels, int internalformat, int width);
    }
}
