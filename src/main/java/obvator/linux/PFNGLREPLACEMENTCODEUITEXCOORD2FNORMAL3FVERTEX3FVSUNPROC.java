package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Holder for one native callback shape that takes four pointers and returns nothing. Every member
 * is static.
 */
public class PFNGLREPLACEMENTCODEUITEXCOORD2FNORMAL3FVERTEX3FVSUNPROC {

    PFNGLREPLACEMENTCODEUITEXCOORD2FNORMAL3FVERTEX3FVSUNPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREPLACEMENTCODEUITEXCOORD2FNORMAL3FVERTEX3FVSUNPROC)(const GLuint *rc, const GLfloat *tc, const GLfloat *n, const GLfloat *v)
     * }
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_POINTER,
        obvator_h.C_POINTER,
        obvator_h.C_POINTER,
        obvator_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * The "apply" string has to name the method of Function below. This handle has no receiver
     * bound; allocate supplies one per stub.
     */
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
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, java.lang.foreign.MemorySegment rc, java.lang.foreign.MemorySegment tc, java.lang.foreign.MemorySegment n, java.lang.foreign.MemorySegment v) {
        try {
            // invokeExact needs the static argument types to match the handle exactly: the target
            // address first, then four MemorySegments, with no return value. A heap segment is
            // rejected, because no linker option allowing heap access is given.
            DOWN$MH.invokeExact(funcPtr, rc, tc, n, v);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * A functional interface representing an upcall target.
     */
    public interface Function {

        void apply(MemorySegment rc, MemorySegment tc, MemorySegment n, MemorySegment v);
    }
}
