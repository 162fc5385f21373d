package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLMULTITEXBUFFEREXTPROC)(GLenum texunit, GLenum target, GLenum internalformat, GLuint buffer)
 * }
 */
public class PFNGLMULTITEXBUFFEREXTPROC {

    PFNGLMULTITEXBUFFEREXTPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        /**
         * GLenum and GLuint are unsigned in C but carried as int. The bits are kept, so a buffer
         * name of 0x80000000 reads as -2147483648 in Java.
         */
        void apply(int texunit, int target, int internalformat, int buffer);
    }

    /**
     * Four C_INT layouts, one per parameter. They match the four int carriers of apply and invoke.
     */
    private static final java.lang.foreign.FunctionDescriptor DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT
    );

    /**
     * The descriptor of this function pointer
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLMULTITEXBUFFEREXTPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static java.lang.foreign.MemorySegment allocate(PFNGLMULTITEXBUFFEREXTPROC.Function fi, Arena arena) {
        // fi is bound as the receiver, so the stub calls that instance's apply.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int texunit, int target, int internalformat, int buffer) {
        try {
            // Argument order here must follow DESC. Since all four are int, a swap would not be
            // caught by invokeExact.
            DOWN$MH.invokeExact(funcPtr, texunit, target, internalformat, buffer);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
