package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = "c" :
 * typedef void (*PFNGLUNIFORM1FPROC)(GLint location, GLfloat v0)
 * }
 */
public class PFNGLUNIFORM1FPROC {

    PFNGLUNIFORM1FPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * An int location followed by a 4-byte float, the same layout as PFNGLUNIFORM1FARBPROC.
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
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang = "c" :
     * typedef void (*PFNGLUNIFORM1FPROC)(GLint location, GLfloat v0)
     * }
     */
    public static void invoke(MemorySegment funcPtr,int location, float v0) {
        try {
            // invokeExact checks against (MemorySegment,int,float)void. Widening v0 to double here
            // would throw WrongMethodTypeException, which gets wrapped in AssertionError.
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
         * Implementations must not let exceptions escape, because an uncaught one in an upcall
         * terminates the JVM.
         */
        void apply(int location, float v0);
    }
}
