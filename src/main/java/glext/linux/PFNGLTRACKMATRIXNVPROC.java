package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binding for a four-int function pointer type. Only the static members are used.
 */
public class PFNGLTRACKMATRIXNVPROC {

    PFNGLTRACKMATRIXNVPROC() {
        // Should not be called directly
    }

    /**
     * Here address is a GLuint value like the others, not a pointer, so it stays an int rather
     * than a MemorySegment.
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
     * void (*)(GLenum target, GLuint address, GLenum matrix, GLenum transform)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Built once from $DESC, so apply's parameter list has to keep the same order and types.
     */
    private static final MethodHandle UP$MH = glext_h.upcallHandle(PFNGLTRACKMATRIXNVPROC.Function.class, "apply", $DESC);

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
    public static MemorySegment allocate(PFNGLTRACKMATRIXNVPROC.Function fi, Arena arena) {
        // An exception escaping apply terminates the JVM rather than reaching the native caller.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLTRACKMATRIXNVPROC.$DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int target, int address, int matrix, int transform) {
        try {
            // Argument order is target, address, matrix, transform. All are ints, so a swap
            // compiles and goes unnoticed.
            DOWN$MH.invokeExact(funcPtr, target, address, matrix, transform);
        } catch (Throwable ex$) {
            // A NULL funcPtr is rejected before any native call and ends up wrapped here.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A functional interface representing an upcall stub.
     */
    public interface Function {

        void apply(int target, int address, int matrix, int transform);
    }
}
