package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c:
 * // Indirect {@code glStencilOpValueAMD}
 * typedef void (*PFNGLSTENCILOPVALUEAMDPROC)(GLenum face,
 *                                            GLuint value);
 *}
 */
public class PFNGLSTENCILOPVALUEAMDPROC {

    PFNGLSTENCILOPVALUEAMDPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     *
     * @param face the {@code GLenum} value
     * @param value the {@code GLuint} value
     */
    public interface Function {
        /**
         * value is a GLuint carried in a Java int, and its 32 bits pass unchanged. For example,
         * 4294967295 is written as -1 and arrives in apply as -1.
         */
        void apply(int face, int value);
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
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
        // The stub address stays valid only until arena closes. An exception thrown by fi during a
        // native call terminates the JVM instead of reaching the caller.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Called without an address, downcallHandle takes the target as a leading MemorySegment, so
     * funcPtr comes first.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     *
     * @param funcPtr the function pointer to invoke
     * @param face the {@code GLenum} value
     * @param value the {@code GLuint} value
     */
    public static void invoke(MemorySegment funcPtr,int face, int value) {
        try {
            DOWN$MH.invokeExact(funcPtr,
                face,
                value);
        } catch (Throwable ex$) {
           // Wrapping in AssertionError means callers need not declare Throwable.
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
