package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = "c" :
 * typedef void (*PFNGLTEXTURESTORAGEMEM2DMULTISAMPLEEXTPROC)(GLuint texture, GLsizei samples, GLenum internalformat, GLsizei width, GLsizei height, GLboolean fixedsamplelocations, GLuint memory, GLuint64 offset)
 * }
 */
public class PFNGLTEXTURESTORAGEMEM2DMULTISAMPLEEXTPROC {

    /**
     * Package-private and empty, so code outside this package cannot create instances; the class
     * is used only through its static members.
     */
    PFNGLTEXTURESTORAGEMEM2DMULTISAMPLEEXTPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Layout order and kinds must match the C typedef, because the linker builds the native call
     * from them. GLboolean becomes C_CHAR and so a Java byte. GLuint64 becomes C_LONG, which is 64
     * bits on Linux.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        /* texture: */obvator_h.C_INT,
        /* samples: */obvator_h.C_INT,
        /* internalformat: */obvator_h.C_INT,
        /* width: */obvator_h.C_INT,
        /* height: */obvator_h.C_INT,
        /* fixedsamplelocations: */obvator_h.C_CHAR,
        /* memory: */obvator_h.C_INT,
        /* offset: */obvator_h.C_LONG
    );

    /**
     * Static fields initialise in textual order, so this field must stay below $DESC or it would
     * read null.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang = "c" :
     * typedef void (*PFNGLTEXTURESTORAGEMEM2DMULTISAMPLEEXTPROC)(GLuint texture, GLsizei samples, GLenum internalformat, GLsizei width, GLsizei height, GLboolean fixedsamplelocations, GLuint memory, GLuint64 offset)
     * }
     */
    public static void invoke(MemorySegment funcPtr,int texture, int samples, int internalformat, int width, int height, byte fixedsamplelocations, int memory, long offset) {
        try {
            // invokeExact needs the exact parameter types of DOWN$MH, so if a Java parameter type
            // drifts from $DESC, the call fails at run time.
            DOWN$MH.invokeExact(funcPtr, texture, samples, internalformat, width, height, fixedsamplelocations, memory, offset);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * The abstract interface that should be implemented when constructing
     * the upcall stub.
     */
    public interface Function {

        void apply(int texture, int samples, int internalformat, int width, int height, byte fixedsamplelocations, int memory, long offset);
    }
}
