package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Holder for a native callback shape taking two pointers.
 */
public class PFNGLREPLACEMENTCODEUIVERTEX3FVSUNPROC {

    PFNGLREPLACEMENTCODEUIVERTEX3FVSUNPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREPLACEMENTCODEUIVERTEX3FVSUNPROC)(const GLuint *rc, const GLfloat *v)
     * }
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_POINTER,
        obvator_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // bindTo makes fi the receiver, so each allocated stub calls its own Function. The stub's
        // address becomes invalid once arena is closed.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, java.lang.foreign.MemorySegment rc, java.lang.foreign.MemorySegment v) {
        try {
            // Only the two addresses cross into C; segment sizes are not transmitted. The callee
            // decides how many elements it reads behind each pointer.
            DOWN$MH.invokeExact(funcPtr, rc, v);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * A functional interface representing an upcall target.
     */
    public interface Function {

        void apply(MemorySegment rc, MemorySegment v);
    }
}
