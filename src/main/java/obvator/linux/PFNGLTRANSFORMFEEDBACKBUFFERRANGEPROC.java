package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = "c" :
 * typedef void (*PFNGLTRANSFORMFEEDBACKBUFFERRANGEPROC)(GLuint xfb, GLuint index, GLuint buffer, GLintptr offset, GLsizeiptr size)
 * }
 */
public class PFNGLTRANSFORMFEEDBACKBUFFERRANGEPROC {

    PFNGLTRANSFORMFEEDBACKBUFFERRANGEPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * GLintptr and GLsizeiptr are pointer-sized, which on 64-bit Linux is the width of C_LONG,
     * hence the two long parameters.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        /* xfb: */obvator_h.C_INT,
        /* index: */obvator_h.C_INT,
        /* buffer: */obvator_h.C_INT,
        /* offset: */obvator_h.C_LONG,
        /* size: */obvator_h.C_LONG
    );

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // bindTo fixes fi as the receiver, so the stub always calls apply on that one instance.
        // Native code must stop using the stub once arena closes.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang = "c" :
     * typedef void (*PFNGLTRANSFORMFEEDBACKBUFFERRANGEPROC)(GLuint xfb, GLuint index, GLuint buffer, GLintptr offset, GLsizeiptr size)
     * }
     */
    public static void invoke(MemorySegment funcPtr,int xfb, int index, int buffer, long offset, long size) {
        try {
            // Argument order follows the typedef, with offset before size. Both are long, so
            // swapping them still type-checks and invokeExact would not catch it.
            DOWN$MH.invokeExact(funcPtr, xfb, index, buffer, offset, size);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * The abstract interface that should be implemented when constructing
     * the upcall stub.
     */
    public interface Function {

        void apply(int xfb, int index, int buffer, long offset, long size);
    }
}
