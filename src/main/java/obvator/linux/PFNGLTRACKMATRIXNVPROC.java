package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = "c" :
 * typedef void (*PFNGLTRACKMATRIXNVPROC)(GLenum target, GLuint address, GLenum matrix, GLenum transform)
 * }
 */
public class PFNGLTRACKMATRIXNVPROC {

    PFNGLTRACKMATRIXNVPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * These are four C ints in typedef order. GLuint and GLenum travel as a Java int with the bits
     * unchanged, so values above 2^31-1 read as negative: 0xFFFFFFFF arrives as -1.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        /* target: */obvator_h.C_INT,
        /* address: */obvator_h.C_INT,
        /* matrix: */obvator_h.C_INT,
        /* transform: */obvator_h.C_INT
    );

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // Native code must not call the returned pointer after arena closes.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang = "c" :
     * typedef void (*PFNGLTRACKMATRIXNVPROC)(GLenum target, GLuint address, GLenum matrix, GLenum transform)
     * }
     */
    public static void invoke(MemorySegment funcPtr,int target, int address, int matrix, int transform) {
        try {
            DOWN$MH.invokeExact(funcPtr, target, address, matrix, transform);
        } catch (Throwable ex) {
            // Every Throwable, including a WrongMethodTypeException from a type mismatch, surfaces
            // as AssertionError with the original kept as its cause.
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * The abstract interface that should be implemented when constructing
     * the upcall stub.
     */
    public interface Function {

        void apply(int target, int address, int matrix, int transform);
    }
}
