package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLCOLORP3UIPROC)(GLenum type, GLuint color)
 * }
 */
public class PFNGLCOLORP3UIPROC {

    PFNGLCOLORP3UIPROC() {
        // Should not be called directly
    }

    /**
     * Both GLenum and GLuint map to C int. A color word of 0x80000000 or more shows up negative in
     * Java, but its bits are unchanged.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLCOLORP3UIPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLCOLORP3UIPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int type, int color) {
        try {
            // DOWN$MH takes the target address as its first argument, so funcPtr selects which
            // native function runs. That function must have this two-int, void signature.
            DOWN$MH.invokeExact(funcPtr, type, color);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The {@code PFNGLCOLORP3UIPROC} function interface
     */
    public interface Function {

        void apply(int type, int color);
    }
}
