package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLCOLORP3UIVPROC)(GLenum type, const GLuint *color)
 * }
 */
public class PFNGLCOLORP3UIVPROC {

    PFNGLCOLORP3UIVPROC() {
        // Should not be called directly
    }

    /**
     * color crosses as a bare address with no element count. Nothing here checks how many GLuints
     * the callee reads from it.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLCOLORP3UIVPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLCOLORP3UIVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int type, MemorySegment color) {
        try {
            // color must stay valid until the call returns. invokeExact needs it statically typed
            // as MemorySegment.
            DOWN$MH.invokeExact(funcPtr, type, color);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The {@code PFNGLCOLORP3UIVPROC} function interface
     */
    public interface Function {

        void apply(int type, MemorySegment color);
    }
}
