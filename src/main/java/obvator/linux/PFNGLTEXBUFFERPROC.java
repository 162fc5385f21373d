package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLTEXBUFFERPROC)(GLenum target, GLenum internalformat, GLuint buffer)
 * }
 */
public class PFNGLTEXBUFFERPROC {

    PFNGLTEXBUFFERPROC() {
        // Should not be called directly
    }

    /**
     * Three C ints: target, internalformat and buffer, where buffer is a GLuint carried in a
     * signed int.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * "apply" must name the single Function method, and the handle's type is taken from $DESC.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLTEXBUFFERPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLTEXBUFFERPROC.Function fi, Arena arena) {
        // A new upcall stub is made each call; it lives until arena closes, and apply must not
        // throw back into native code.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int target, int internalformat, int buffer) {
        try {
            // invokeExact requires the exact int types of invoke's parameters; an AssertionError
            // wraps any Throwable raised here.
            DOWN$MH.invokeExact(funcPtr, target, internalformat, buffer);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
     }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Functional interface declaration of the {@code apply} method.
     */
    public interface Function {

        void apply(int target, int internalformat, int buffer);
    }
}
