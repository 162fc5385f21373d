package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = "c" :
 * typedef void (*PFNGLTRANSFORMFEEDBACKBUFFERBASEPROC)(GLuint xfb, GLuint index, GLuint buffer)
 * }
 */
public class PFNGLTRANSFORMFEEDBACKBUFFERBASEPROC {

    /**
     * Not meant to be instantiated; all access goes through the static members.
     */
    PFNGLTRANSFORMFEEDBACKBUFFERBASEPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * One C int per GLuint. The bits pass unchanged, so unsigned values above 2^31-1 appear
     * negative in Java.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        /* xfb: */obvator_h.C_INT,
        /* index: */obvator_h.C_INT,
        /* buffer: */obvator_h.C_INT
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
     * typedef void (*PFNGLTRANSFORMFEEDBACKBUFFERBASEPROC)(GLuint xfb, GLuint index, GLuint buffer)
     * }
     */
    public static void invoke(MemorySegment funcPtr,int xfb, int index, int buffer) {
        try {
            DOWN$MH.invokeExact(funcPtr, xfb, index, buffer);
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
         * An exception that escapes apply during an upcall cannot propagate into native code; the
         * runtime terminates the JVM instead. Implementations must catch their own errors.
         */
        void apply(int xfb, int index, int buffer);
    }
}
