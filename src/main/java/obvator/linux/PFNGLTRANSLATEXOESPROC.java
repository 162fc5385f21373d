package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = "c" :
 * typedef void (*PFNGLTRANSLATEXOESPROC)(GLfixed x, GLfixed y, GLfixed z)
 * }
 */
public class PFNGLTRANSLATEXOESPROC {

    PFNGLTRANSLATEXOESPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * GLfixed is 16.16 fixed point carried in a C int, so x, y and z are plain ints: 1.0 is 65536
     * and -0.5 is -32768.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        /* x: */obvator_h.C_INT,
        /* y: */obvator_h.C_INT,
        /* z: */obvator_h.C_INT
    );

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
     * typedef void (*PFNGLTRANSLATEXOESPROC)(GLfixed x, GLfixed y, GLfixed z)
     * }
     */
    public static void invoke(MemorySegment funcPtr,int x, int y, int z) {
        try {
            // Callers convert to fixed point before calling, e.g. (int) (1.5f * 65536) gives
            // 98304.
            DOWN$MH.invokeExact(funcPtr, x, y, z);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * The abstract interface that should be implemented when constructing
     * the upcall stub.
     */
    public interface Function {

        /**
         * An exception that escapes apply in an upcall terminates the JVM, so implementations must
         * handle their own errors.
         */
        void apply(int x, int y, int z);
    }
}
