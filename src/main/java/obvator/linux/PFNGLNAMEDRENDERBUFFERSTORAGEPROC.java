package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * This has the same native signature as PFNGLNAMEDRENDERBUFFERSTORAGEEXTPROC, but the Function
 * types are distinct, so one class's Function cannot go to the other's allocate.
 */
public class PFNGLNAMEDRENDERBUFFERSTORAGEPROC {

    PFNGLNAMEDRENDERBUFFERSTORAGEPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLNAMEDRENDERBUFFERSTORAGEPROC)(GLuint renderbuffer, GLenum internalformat, GLsizei width, GLsizei height)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * This must stay above UP$MH and DOWN$MH, because static initializers run in textual order and
     * those fields read it. width and height are signed GLsizei values.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT
    );

    /**
     * The address of the function corresponding to the given Java interface method.
     * The lifetime of the returned function pointer is confined to the given arena.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLNAMEDRENDERBUFFERSTORAGEPROC.$DESC);

    /**
     * {@snippet lang=c :
     * void (*glNamedRenderbufferStorage)(GLuint renderbuffer, GLenum internalformat, GLsizei width, GLsizei height)
     * }
     */
    public interface Function {

        void apply(int renderbuffer, int internalformat, int width, int height);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLNAMEDRENDERBUFFERSTORAGEPROC.$DESC);

    /**
     * {@snippet lang=c :
     * void (*glNamedRenderbufferStorage)(GLuint renderbuffer, GLenum internalformat, GLsizei width, GLsizei height)
     * }
     */
    public static void invoke(MemorySegment funcPtr, int renderbuffer, int internalformat, int width, int height) {
        try {
            DOWN$MH.invokeExact(funcPtr, renderbuffer, internalformat, width, height);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
