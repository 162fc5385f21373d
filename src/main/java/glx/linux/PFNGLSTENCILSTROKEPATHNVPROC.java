package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c:
 * // Indirect {@code glStencilStrokePathNV}
 * typedef void (*PFNGLSTENCILSTROKEPATHNVPROC)(GLuint path,
 *                                              GLint reference,
 *                                              GLuint mask);
 *}
 */
public class PFNGLSTENCILSTROKEPATHNVPROC {

    /**
     * Instances are never made; the class only holds static members.
     */
    PFNGLSTENCILSTROKEPATHNVPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     *
     * @param path the {@code GLuint} value
     * @param reference the {@code GLint} value
     * @param mask the {@code GLuint} value
     */
    public interface Function {
        /**
         * reference is a signed GLint, while path and mask are GLuint carried in ints. A mask of
         * 0xFFFFFFFF is therefore passed as -1 with the same bits.
         */
        void apply(int path, int reference, int mask);
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * This handle is bound to a Function instance on each allocate call.
     */
    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     *
     * @param fi the functional interface instance to wrap into a function pointer
     * @param arena the arena to use for allocation
     * @return the function pointer
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The returned stub is valid only until arena closes. After that, a native call through it
        // is undefined.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     *
     * @param funcPtr the function pointer to invoke
     * @param path the {@code GLuint} value
     * @param reference the {@code GLint} value
     * @param mask the {@code GLuint} value
     */
    public static void invoke(MemorySegment funcPtr,int path, int reference, int mask) {
        try {
            // invokeExact requires funcPtr followed by exactly three ints. Passing a long or an
            // Integer fails at run time.
            DOWN$MH.invokeExact(funcPtr,
                path,
                reference,
                mask);
        } catch (Throwable ex$) {
           // Failures, including a NULL funcPtr, are rethrown unchecked so callers need not
           // declare Throwable.
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
