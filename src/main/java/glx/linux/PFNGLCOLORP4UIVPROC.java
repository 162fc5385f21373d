package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLCOLORP4UIVPROC)(GLenum type, const GLuint *color)
 * }
 */
public class PFNGLCOLORP4UIVPROC {

    PFNGLCOLORP4UIVPROC() {
        // Should not be called directly
    }

    /**
     * C_POINTER carries only the address. The bounds of the Java segment are not visible to the
     * native side.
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

    /**
     * The Java types of apply (int, MemorySegment) must match the layouts in $DESC, or upcallStub
     * rejects the handle when a stub is allocated.
     */
    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLCOLORP4UIVPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLCOLORP4UIVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int type, MemorySegment color) {
        try {
            DOWN$MH.invokeExact(funcPtr, type, color);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The {@code PFNGLCOLORP4UIVPROC} function interface
     */
    public interface Function {

        void apply(int type, MemorySegment color);
    }
}
