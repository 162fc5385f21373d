package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = "c" :
 * typedef void (*PFNGLUNIFORM2DPROC)(GLint location, GLdouble x, GLdouble y)
 * }
 */
public class PFNGLUNIFORM2DPROC {

    PFNGLUNIFORM2DPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * x and y are C_DOUBLE, 8 bytes each, so no narrowing happens on either side of the call.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        /* location: */obvator_h.C_INT,
        /* x: */obvator_h.C_DOUBLE,
        /* y: */obvator_h.C_DOUBLE
    );

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // fi is bound as the receiver, and the stub address is valid until arena closes.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang = "c" :
     * typedef void (*PFNGLUNIFORM2DPROC)(GLint location, GLdouble x, GLdouble y)
     * }
     */
    public static void invoke(MemorySegment funcPtr,int location, double x, double y) {
        try {
            // A mismatch between these argument types and DOWN$MH raises WrongMethodTypeException,
            // which the catch below turns into AssertionError.
            DOWN$MH.invokeExact(funcPtr, location, x, y);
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
         * An uncaught exception here terminates the JVM instead of reaching native code.
         */
        void apply(int location, double x, double y);
    }
}
