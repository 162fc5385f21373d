package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLMULTIDRAWELEMENTSINDIRECTBINDLESSNVPROC)(GLenum mode, GLenum type, const void *indirect, GLsizei drawCount, GLsizei stride, GLint vertexBufferCount)
 * }
 */
public class PFNGLMULTIDRAWELEMENTSINDIRECTBINDLESSNVPROC {

    PFNGLMULTIDRAWELEMENTSINDIRECTBINDLESSNVPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        /**
         * vertexBufferCount is the extra trailing int that sets this signature apart from the
         * plain indirect variant.
         */
        void apply(int mode, int type, java.lang.foreign.MemorySegment indirect, int drawCount, int stride, int vertexBufferCount);
    }

    /**
     * Six layouts, with vertexBufferCount last. If one is added or moved without changing apply
     * and invoke to match, the handles no longer agree with those methods.
     */
    private static final java.lang.foreign.FunctionDescriptor DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER,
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

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLMULTIDRAWELEMENTSINDIRECTBINDLESSNVPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static java.lang.foreign.MemorySegment allocate(PFNGLMULTIDRAWELEMENTSINDIRECTBINDLESSNVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), DESC, arena);
    }

    /**
     * No address is bound here. The handle's leading parameter is the funcPtr segment that each
     * invoke call supplies.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int mode, int type, java.lang.foreign.MemorySegment indirect, int drawCount, int stride, int vertexBufferCount) {
        try {
            DOWN$MH.invokeExact(funcPtr, mode, type, indirect, drawCount, stride, vertexBufferCount);
        } catch (Throwable ex$) {
            // Any Throwable from the call, including a type mismatch caught by invokeExact, is
            // rethrown unchecked as AssertionError.
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
