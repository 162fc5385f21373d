package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static bindings for one C function pointer type: its descriptor, an upcall handle and a downcall
 * handle, each built once when the class initializes.
 */
public class PFNGLTEXTURERENDERBUFFEREXTPROC {

    /**
     * Package-private and empty, because every member is static.
     */
    PFNGLTEXTURERENDERBUFFEREXTPROC() {
        // Should not be called directly
    }

    /**
     * Three C ints in the C parameter order. GLuint and GLenum share the Java int, so a name above
     * 2147483647 reads as negative.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     * {@snippet lang=c :
     * void (*)(GLuint texture, GLenum target, GLuint renderbuffer)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(PFNGLTEXTURERENDERBUFFEREXTPROC.Function.class, "apply", $DESC);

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
    public static MemorySegment allocate(PFNGLTEXTURERENDERBUFFEREXTPROC.Function fi, Arena arena) {
        // Each call allocates a new stub with fi bound as the receiver.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLTEXTURERENDERBUFFEREXTPROC.$DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int texture, int target, int renderbuffer) {
        try {
            // invokeExact needs these exact int types. Changing a parameter to long would fail
            // with a wrong method type.
            DOWN$MH.invokeExact(funcPtr, texture, target, renderbuffer);
        } catch (Throwable ex$) {
            // Every failure, checked or not, leaves as this AssertionError with the cause
            // attached.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A functional interface representing an upcall stub.
     */
    public interface Function {

        void apply(int texture, int target, int renderbuffer);
    }
}
