package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVERTEXATTRIB3DARBPROC {

    PFNGLVERTEXATTRIB3DARBPROC() {
        // Should not be called directly
    }

    /**
     * The four slots set the order index, x, y, z. invoke and Function.apply must list the same
     * types in the same order, or the exact call and the stub creation fail.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_DOUBLE,
        obvator_h.C_DOUBLE,
        obvator_h.C_DOUBLE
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
        // Native code may call the stub only while arena is open.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * {@snippet :
     * void (*PFNGLVERTEXATTRIB3DARBPROC)(GLuint index,GLdouble x,GLdouble y,GLdouble z);
     * }
     */
    public static void invoke(MemorySegment funcPtr,int index, double x, double y, double z) {
        try {
            // invokeExact sees (MemorySegment, int, double, double, double)void. Any difference
            // from DOWNCALL_HANDLE's type throws WrongMethodTypeException, surfaced as
            // AssertionError.
            DOWNCALL_HANDLE.invokeExact(funcPtr, index, x, y, z);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet :
     * void (*PFNGLVERTEXATTRIB3DARBPROC)(GLuint index,GLdouble x,GLdouble y,GLdouble z);
     * }
     */
    public interface Function {
        void apply(int index, double x, double y, double z);
    }
}
