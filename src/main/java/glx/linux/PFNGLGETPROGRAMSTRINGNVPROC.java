package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * void (*PFNGLGETPROGRAMSTRINGNVPROC)(GLuint id, GLenum pname, GLubyte *program)
 * }
 */
public class PFNGLGETPROGRAMSTRINGNVPROC {

    PFNGLGETPROGRAMSTRINGNVPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return PFNGLGETPROGRAMSTRINGNVPROC.DESC;
    }

    /**
     * Built from Function.apply and DESC, so apply's parameter kinds and order must match the
     * descriptor.
     */
    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLGETPROGRAMSTRINGNVPROC.Function fi, Arena arena) {
        // Binds fi as the receiver. The stub lives as long as arena and must not be called after
        // it closes.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Calls the function pointer {@code funcPtr} with the given arguments.
     */
    public static void invoke(MemorySegment funcPtr, int id, int pname, MemorySegment program) {
        try {
            // invokeExact requires two ints then a MemorySegment, with no result. The call-site
            // types must match exactly.
            DOWN_MH.invokeExact(funcPtr, id, pname, program);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * Functional interface declaration of the {@code apply} method.
     */
    public interface Function {
        /**
         * program is a non-const GLubyte pointer in the C signature, so an implementation may
         * write bytes through it.
         */
        void apply(int id, int pname, MemorySegment program);
    }
}
