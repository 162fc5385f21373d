package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = "c" :
 * typedef void (*PFNGLUNIFORM1FARBPROC)(GLint location, GLfloat v0)
 * }
 */
public class PFNGLUNIFORM1FARBPROC {

    PFNGLUNIFORM1FARBPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * v0 stays a 4-byte C_FLOAT and is not promoted to double, because the typedef gives a full
     * prototype. Changing the Java parameter to double without changing this layout breaks
     * invokeExact.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        /* location: */obvator_h.C_INT,
        /* v0: */obvator_h.C_FLOAT
    );

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub calls apply on fi itself and stays callable only while arena is open.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang = "c" :
     * typedef void (*PFNGLUNIFORM1FARBPROC)(GLint location, GLfloat v0)
     * }
     */
    public static void invoke(MemorySegment funcPtr,int location, float v0) {
        try {
            DOWN$MH.invokeExact(funcPtr, location, v0);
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
         * apply runs on the native caller's thread, and an uncaught exception here terminates the
         * JVM.
         */
        void apply(int location, float v0);
    }
}
