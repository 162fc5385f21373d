package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLMULTITEXCOORD1BOESPROC)(GLenum texture, GLbyte s)
 * }
 */
public class PFNGLMULTITEXCOORD1BOESPROC {

    PFNGLMULTITEXCOORD1BOESPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        /**
         * GLbyte is carried as a signed Java byte. The range is -128 to 127, and the value is
         * passed without widening.
         */
        void apply(int texture, byte s);
    }

    /**
     * C_CHAR pairs with the byte carrier of s. Changing it to C_INT would also require s to become
     * int in apply and invoke.
     */
    private static final java.lang.foreign.FunctionDescriptor DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_CHAR
    );

    /**
     * The descriptor of this function pointer
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLMULTITEXCOORD1BOESPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static java.lang.foreign.MemorySegment allocate(PFNGLMULTITEXCOORD1BOESPROC.Function fi, Arena arena) {
        // The stub is valid only while arena is open.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int texture, byte s) {
        try {
            // s must stay a byte value here, because invokeExact rejects an int argument.
            DOWN$MH.invokeExact(funcPtr, texture, s);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
