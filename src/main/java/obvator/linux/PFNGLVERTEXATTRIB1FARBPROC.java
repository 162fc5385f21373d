package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVERTEXATTRIB1FARBPROC {

    PFNGLVERTEXATTRIB1FARBPROC() {
        // Should not be called directly
    }

    /**
     * C_FLOAT pairs with Java float. Widening x to double before the call would mismatch this
     * descriptor and the exact invocation.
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
        // bindTo fixes fi as the receiver of apply, leaving a handle that takes only index and x.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * {@snippet :
     * void (*PFNGLVERTEXATTRIB1FARBPROC)(GLuint index,GLfloat x);
     * }
     */
    public static void invoke(MemorySegment funcPtr,int index, float x) {
        try {
            // With float parameters, callers holding a double must cast first, and the cast can
            // lose precision before the native call.
            DOWNCALL_HANDLE.invokeExact(funcPtr, index, x);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet :
     * void (*PFNGLVERTEXATTRIB1FARBPROC)(GLuint index,GLfloat x);
     * }
     */
    public interface Function {
        void apply(int index, float x);
    }
}
