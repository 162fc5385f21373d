package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binding with four int parameters in this order: target, internalformat, width, height.
 */
public class PFNGLRENDERBUFFERSTORAGEPROC {

    PFNGLRENDERBUFFERSTORAGEPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRENDERBUFFERSTORAGEPROC)(GLenum target, GLenum internalformat, GLsizei width, GLsizei height)
     * }
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx_h.C_INT, glx_h.C_INT, glx_h.C_INT, glx_h.C_INT);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRENDERBUFFERSTORAGEPROC)(GLenum target, GLenum internalformat, GLsizei width, GLsizei height)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * The linker requires apply's Java type to match $DESC exactly. Adding or reordering a
     * parameter breaks class initialization.
     */
    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLRENDERBUFFERSTORAGEPROC.Function.class, "apply", $DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRENDERBUFFERSTORAGEPROC)(GLenum target, GLenum internalformat, GLsizei width, GLsizei height)
     * }
     */
    public static MemorySegment allocate(PFNGLRENDERBUFFERSTORAGEPROC.Function fi, Arena arena) {
        // The returned pointer may be called only while arena is open.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRENDERBUFFERSTORAGEPROC)(GLenum target, GLenum internalformat, GLsizei width, GLsizei height)
     * }
     */
    public static void invoke(MemorySegment funcPtr, int target, int internalformat, int width, int height) {
        try {
            // Nothing is validated before the native call. Argument order must follow $DESC,
            // because swapping width and height still type-checks.
            DOWN$MH.invokeExact(funcPtr, target, internalformat, width, height);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRENDERBUFFERSTORAGEPROC)(GLenum target, GLenum internalformat, GLsizei width, GLsizei height)
     * }
     */
    public interface Function {

        void apply(int target, int internalformat, int width, int height);
    }
}
