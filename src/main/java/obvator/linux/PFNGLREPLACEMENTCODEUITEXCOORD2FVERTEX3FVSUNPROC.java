package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Holder for a native callback shape taking three pointers.
 */
public class PFNGLREPLACEMENTCODEUITEXCOORD2FVERTEX3FVSUNPROC {

    PFNGLREPLACEMENTCODEUITEXCOORD2FVERTEX3FVSUNPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREPLACEMENTCODEUITEXCOORD2FVERTEX3FVSUNPROC)(const GLuint *rc, const GLfloat *tc, const GLfloat *v)
     * }
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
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

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Built once during class initialization and shared by all threads. It takes the target
     * address as an extra first argument, so no function is fixed here.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, java.lang.foreign.MemorySegment rc, java.lang.foreign.MemorySegment tc, java.lang.foreign.MemorySegment v) {
        try {
            DOWN$MH.invokeExact(funcPtr, rc, tc, v);
        } catch (Throwable ex) {
            // Every Throwable leaves this method as an AssertionError, including an
            // IllegalArgumentException for an unsuitable segment. Callers therefore never see the
            // original exception type directly.
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * A functional interface representing an upcall target.
     */
    public interface Function {

        void apply(MemorySegment rc, MemorySegment tc, MemorySegment v);
    }
}
