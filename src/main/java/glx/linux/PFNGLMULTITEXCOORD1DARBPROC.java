package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLMULTITEXCOORD1DARBPROC)(GLenum target, GLdouble s)
 * }
 */
public class PFNGLMULTITEXCOORD1DARBPROC {

    PFNGLMULTITEXCOORD1DARBPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        /**
         * s is a 64-bit double and crosses unchanged to GLdouble.
         */
        void apply(int target, double s);
    }

    /**
     * C_DOUBLE pairs with the double carrier. Using C_FLOAT here would require s to become float
     * in apply and invoke.
     */
    private static final java.lang.foreign.FunctionDescriptor DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_DOUBLE
    );

    /**
     * The descriptor of this function pointer
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLMULTITEXCOORD1DARBPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static java.lang.foreign.MemorySegment allocate(PFNGLMULTITEXCOORD1DARBPROC.Function fi, Arena arena) {
        // The stub is valid only while arena is open.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int target, double s) {
        try {
            // The types must be exactly (MemorySegment, int, double), or invokeExact throws, which
            // surfaces as AssertionError.
            DOWN$MH.invokeExact(funcPtr, target, s);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
