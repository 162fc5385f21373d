package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c:
 * // Indirect {@code glStencilOpSeparate}
 * typedef void (*PFNGLSTENCILOPSEPARATEPROC)(GLenum face,
 *                                            GLenum sfail,
 *                                            GLenum dpfail,
 *                                            GLenum dppass);
 *}
 */
public class PFNGLSTENCILOPSEPARATEPROC {

    /**
     * No instances are made; the class only groups the static descriptor, handles and helpers for
     * this function pointer type.
     */
    PFNGLSTENCILOPSEPARATEPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     *
     * @param face the {@code GLenum} value
     * @param sfail the {@code GLenum} value
     * @param dpfail the {@code GLenum} value
     * @param dppass the {@code GLenum} value
     */
    public interface Function {
        void apply(int face, int sfail, int dpfail, int dppass);
    }

    /**
     * One descriptor serves both directions, so its argument order must match apply and invoke. It
     * stays above UP$MH and DOWN$MH, which read it during class initialization.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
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
        // bindTo fixes fi as the receiver. The stub works only while arena is open, and an
        // exception escaping fi during a native call terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     *
     * @param funcPtr the function pointer to invoke
     * @param face the {@code GLenum} value
     * @param sfail the {@code GLenum} value
     * @param dpfail the {@code GLenum} value
     * @param dppass the {@code GLenum} value
     */
    public static void invoke(MemorySegment funcPtr,int face, int sfail, int dpfail, int dppass) {
        try {
            // invokeExact needs the exact static types: funcPtr first, then four ints.
            DOWN$MH.invokeExact(funcPtr,
                face,
                sfail,
                dpfail,
                dppass);
        } catch (Throwable ex$) {
           // Every failure, including a NULL address or a mismatched call type, is rethrown
           // unchecked.
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
