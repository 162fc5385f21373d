package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLSTENCILFUNCSEPARATEATIPROC)(GLenum frontfunc, GLenum backfunc, GLint ref, GLuint mask)
 * }
 */
public class PFNGLSTENCILFUNCSEPARATEATIPROC {

    PFNGLSTENCILFUNCSEPARATEATIPROC() {
        // Should not be called directly
    }

    /**
     * ref is a signed GLint and mask an unsigned GLuint, yet both use the same int layout, and
     * only the Java reading of mask's high bit differs. A mask of 0xFF stays 255, while 0xFFFFFFFF
     * reads as -1.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT
    );

    /**
     * The function descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(
        $DESC
    );

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int frontfunc, int backfunc, int ref, int mask) {
        try {
            DOWN$MH.invokeExact(funcPtr, frontfunc, backfunc, ref, mask);
            return;
        } catch (Throwable ex) {
            // The AssertionError keeps the original exception as its cause, so check getCause for
            // the real failure.
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {

        void apply(int frontfunc, int backfunc, int ref, int mask);
    }
}
