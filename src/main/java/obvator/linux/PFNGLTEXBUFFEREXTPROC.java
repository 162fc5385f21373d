package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLTEXBUFFEREXTPROC)(GLenum target, GLenum internalformat, GLuint buffer)
 * }
 */
public class PFNGLTEXBUFFEREXTPROC {

    PFNGLTEXBUFFEREXTPROC() {
        // Should not be called directly
    }

    /**
     * Same three-int shape as the other buffer bindings; the signature is kept separate per
     * typedef name.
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
     * $DESC must be initialized before this line, which static textual order guarantees only while
     * it stays above.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLTEXBUFFEREXTPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLTEXBUFFEREXTPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int target, int internalformat, int buffer) {
        try {
            // Exact int arguments are needed; a boxed Integer or a long would fail invokeExact at
            // run time and come back as an AssertionError.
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

        /**
         * internalformat and target are GLenum values passed through as plain ints.
         */
        void apply(int target, int internalformat, int buffer);
    }
}
