package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLMULTITEXCOORD1FARBPROC)(GLenum target, GLfloat s)
 * }
 */
public class PFNGLMULTITEXCOORD1FARBPROC {

    PFNGLMULTITEXCOORD1FARBPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        /**
         * s stays a 32-bit float. The C prototype is not variadic, so it is not promoted to
         * double.
         */
        void apply(int target, float s);
    }

    /**
     * C_FLOAT pairs with the float carrier. Using C_DOUBLE here would require s to become double
     * in apply and invoke.
     */
    private static final java.lang.foreign.FunctionDescriptor DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_FLOAT
    );

    /**
     * The descriptor of this function pointer
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLMULTITEXCOORD1FARBPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static java.lang.foreign.MemorySegment allocate(PFNGLMULTITEXCOORD1FARBPROC.Function fi, Arena arena) {
        // The stub is valid only while arena is open.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int target, float s) {
        try {
            // Passing a double for s would fail invokeExact's type check.
            DOWN$MH.invokeExact(funcPtr, target, s);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
