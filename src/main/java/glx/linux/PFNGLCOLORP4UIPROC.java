package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLCOLORP4UIPROC)(GLenum type, GLuint color)
 * }
 */
public class PFNGLCOLORP4UIPROC {

    PFNGLCOLORP4UIPROC() {
        // Should not be called directly
    }

    /**
     * Two C ints in parameter order, the same shape as the three-component form. A Java int holds
     * the unsigned color bits unchanged.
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

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLCOLORP4UIPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLCOLORP4UIPROC.Function fi, Arena arena) {
        // Each call allocates a new stub that is freed only when arena closes. Calling this in a
        // loop keeps growing arena.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int type, int color) {
        try {
            DOWN$MH.invokeExact(funcPtr, type, color);
            return;
        } catch (Throwable ex$) {
            // Any failure, including a type mismatch from invokeExact, surfaces as AssertionError
            // with the original as its cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The {@code PFNGLCOLORP4UIPROC} function interface
     */
    public interface Function {

        void apply(int type, int color);
    }
}
