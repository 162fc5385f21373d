package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * target and internalformat are GLenum values, and width and height are GLsizei values. All four
 * are passed as 32-bit ints in this order.
 */
public class PFNGLRENDERBUFFERSTORAGEEXTPROC {

    PFNGLRENDERBUFFERSTORAGEEXTPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRENDERBUFFERSTORAGEEXTPROC)(GLenum target, GLenum internalformat, GLsizei width, GLsizei height)
     * }
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx_h.C_INT, glx_h.C_INT, glx_h.C_INT, glx_h.C_INT);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRENDERBUFFERSTORAGEEXTPROC)(GLenum target, GLenum internalformat, GLsizei width, GLsizei height)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLRENDERBUFFERSTORAGEEXTPROC.Function.class, "apply", $DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRENDERBUFFERSTORAGEEXTPROC)(GLenum target, GLenum internalformat, GLsizei width, GLsizei height)
     * }
     */
    public static MemorySegment allocate(PFNGLRENDERBUFFERSTORAGEEXTPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Because no address is bound, the handle takes the function address as its first argument.
     * One handle therefore serves every pointer with this signature.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRENDERBUFFERSTORAGEEXTPROC)(GLenum target, GLenum internalformat, GLsizei width, GLsizei height)
     * }
     */
    public static void invoke(MemorySegment funcPtr, int target, int internalformat, int width, int height) {
        try {
            // There is no range check here. A negative width or height reaches native code
            // unchanged.
            DOWN$MH.invokeExact(funcPtr, target, internalformat, width, height);
        } catch (Throwable ex) {
            // Any Throwable, including a rejected NULL funcPtr, reaches the caller wrapped in this
            // error.
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRENDERBUFFERSTORAGEEXTPROC)(GLenum target, GLenum internalformat, GLsizei width, GLsizei height)
     * }
     */
    public interface Function {

        void apply(int target, int internalformat, int width, int height);
    }
}
