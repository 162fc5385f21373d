package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVERTEXATTRIB1FNVPROC {

    PFNGLVERTEXATTRIB1FNVPROC() {
        // Should not be called directly
    }

    /**
     * index is a GLuint in a signed int, so 4294967295 arrives as -1 with identical bits.
     * Integer.compareUnsigned orders such values correctly.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_FLOAT
    );

    /**
     * The function descriptor of this function pointer type
     */
    public static FunctionDescriptor descriptor() {
        return DESCRIPTOR;
    }

    private static final MethodHandle UPCALL_HANDLE = obvator_h.upcallHandle(
        Function.class,
        "apply",
        DESCRIPTOR
    );

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * {@snippet :
     * void (*PFNGLVERTEXATTRIB1FNVPROC)(GLuint index,GLfloat x);
     * }
     */
    public static void invoke(MemorySegment funcPtr,int index, float x) {
        try {
            // A MemorySegment.NULL funcPtr fails in the linker with IllegalArgumentException
            // before native code runs, and is reported as AssertionError.
            DOWNCALL_HANDLE.invokeExact(funcPtr, index, x);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet :
     * void (*PFNGLVERTEXATTRIB1FNVPROC)(GLuint index,GLfloat x);
     * }
     */
    public interface Function {
        /**
         * Parameter order and types must match DESCRIPTOR, which the upcall stub relies on.
         */
        void apply(int index, float x);
    }
}
