package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLCOMBINERSTAGEPARAMETERFVNVPROC)(GLenum stage, GLenum pname, const GLfloat *params)
 * }
 */
public class PFNGLCOMBINERSTAGEPARAMETERFVNVPROC {

    PFNGLCOMBINERSTAGEPARAMETERFVNVPROC() {
        // Should not be called directly
    }

    /**
     * stage and pname are GLenum values as C ints, followed by the params address. This order must
     * match the typedef exactly.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLCOMBINERSTAGEPARAMETERFVNVPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLCOMBINERSTAGEPARAMETERFVNVPROC.Function fi, Arena arena) {
        // One new stub is allocated per call, tied to arena. The same fi can be wrapped several
        // times, and each stub is freed with its own arena.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int stage, int pname, MemorySegment params) {
        try {
            // The argument order stage, pname, params must match $DESC. Swapping the two ints
            // keeps the types valid but changes the meaning.
            DOWN$MH.invokeExact(funcPtr, stage, pname, params);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The {@code PFNGLCOMBINERSTAGEPARAMETERFVNVPROC} function interface
     */
    public interface Function {

        void apply(int stage, int pname, MemorySegment params);
    }
}
