package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVERTEXATTRIB2FNVPROC {

    PFNGLVERTEXATTRIB2FNVPROC() {
        // Should not be called directly
    }

    /**
     * Three slots: the GLuint index as a signed int, then x and y as 32-bit floats, matching
     * apply's parameter order.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_FLOAT,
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
     * void (*PFNGLVERTEXATTRIB2FNVPROC)(GLuint index,GLfloat x,GLfloat y);
     * }
     */
    public static void invoke(MemorySegment funcPtr,int index, float x, float y) {
        try {
            // A NULL funcPtr raises IllegalArgumentException from the linker, seen here as
            // AssertionError.
            DOWNCALL_HANDLE.invokeExact(funcPtr, index, x, y);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet :
     * void (*PFNGLVERTEXATTRIB2FNVPROC)(GLuint index,GLfloat x,GLfloat y);
     * }
     */
    public interface Function {
        /**
         * apply runs on whichever thread the native code calls it from.
         */
        void apply(int index, float x, float y);
    }
}
