package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNAMEDRENDERBUFFERSTORAGEEXTPROC {

    PFNGLNAMEDRENDERBUFFERSTORAGEEXTPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLNAMEDRENDERBUFFERSTORAGEEXTPROC)(GLuint renderbuffer, GLenum internalformat, GLsizei width, GLsizei height)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * GLsizei width and height are signed 32-bit, so a Java int passes through unchanged. GLenum
     * internalformat is unsigned in C, so values above 0x7FFFFFFF appear negative in Java.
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

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLNAMEDRENDERBUFFERSTORAGEEXTPROC.$DESC);

    /**
     * {@snippet lang=c :
     * void (*glNamedRenderbufferStorageEXT)(GLuint renderbuffer, GLenum internalformat, GLsizei width, GLsizei height)
     * }
     */
    public interface Function {

        void apply(int renderbuffer, int internalformat, int width, int height);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLNAMEDRENDERBUFFERSTORAGEEXTPROC.$DESC);

    /**
     * {@snippet lang=c :
     * void (*glNamedRenderbufferStorageEXT)(GLuint renderbuffer, GLenum internalformat, GLsizei width, GLsizei height)
     * }
     */
    public static void invoke(MemorySegment funcPtr, int renderbuffer, int internalformat, int width, int height) {
        try {
            // invokeExact checks the exact static type (MemorySegment, int, int, int, int) with a
            // void result. Widening a parameter to long throws WrongMethodTypeException, which is
            // wrapped below.
            DOWN$MH.invokeExact(funcPtr, renderbuffer, internalformat, width, height);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
