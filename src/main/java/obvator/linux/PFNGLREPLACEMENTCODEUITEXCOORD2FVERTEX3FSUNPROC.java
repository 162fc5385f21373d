package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Holder for a native callback shape taking one GLuint and five GLfloat values by value.
 */
public class PFNGLREPLACEMENTCODEUITEXCOORD2FVERTEX3FSUNPROC {

    PFNGLREPLACEMENTCODEUITEXCOORD2FVERTEX3FSUNPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREPLACEMENTCODEUITEXCOORD2FVERTEX3FSUNPROC)(GLuint rc, GLfloat s, GLfloat t, GLfloat x, GLfloat y, GLfloat z)
     * }
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_FLOAT,
        obvator_h.C_FLOAT,
        obvator_h.C_FLOAT,
        obvator_h.C_FLOAT,
        obvator_h.C_FLOAT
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
        // The stub stays callable only while arena is open, so native code must not keep the
        // address after it closes. An exception escaping apply cannot unwind into C and terminates
        // the JVM.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int rc, float s, float t, float x, float y, float z) {
        try {
            // rc travels as a 32-bit int, so a GLuint above Integer.MAX_VALUE shows up negative.
            // For example, 4294967295 arrives as -1; read it back with Integer.toUnsignedLong.
            DOWN$MH.invokeExact(funcPtr, rc, s, t, x, y, z);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * A functional interface representing an upcall target.
     */
    public interface Function {

        void apply(int rc, float s, float t, float x, float y, float z);
    }
}
