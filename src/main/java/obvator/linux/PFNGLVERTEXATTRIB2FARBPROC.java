package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVERTEXATTRIB2FARBPROC {

    PFNGLVERTEXATTRIB2FARBPROC() {
        // Should not be called directly
    }

    /**
     * Both coordinates are C_FLOAT. Passing doubles through invoke needs narrowing casts at the
     * caller, losing precision beyond float's 24-bit significand.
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
        // Close arena only after native code has stopped calling the stub.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * {@snippet :
     * void (*PFNGLVERTEXATTRIB2FARBPROC)(GLuint index,GLfloat x,GLfloat y);
     * }
     */
    public static void invoke(MemorySegment funcPtr,int index, float x, float y) {
        try {
            // invokeExact checks (MemorySegment, int, float, float)void against the handle type.
            // Any drift throws WrongMethodTypeException, which is wrapped below.
            DOWNCALL_HANDLE.invokeExact(funcPtr, index, x, y);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet :
     * void (*PFNGLVERTEXATTRIB2FARBPROC)(GLuint index,GLfloat x,GLfloat y);
     * }
     */
    public interface Function {
        void apply(int index, float x, float y);
    }
}
