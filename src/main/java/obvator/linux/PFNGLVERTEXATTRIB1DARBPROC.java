package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVERTEXATTRIB1DARBPROC {

    PFNGLVERTEXATTRIB1DARBPROC() {
        // Should not be called directly
    }

    /**
     * GLdouble maps to C_DOUBLE, so x passes through without narrowing. index is a GLuint held in
     * a signed int.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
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
        // Native code must not call the stub after arena closes.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * {@snippet :
     * void (*PFNGLVERTEXATTRIB1DARBPROC)(GLuint index,GLdouble x);
     * }
     */
    public static void invoke(MemorySegment funcPtr,int index, double x) {
        try {
            // Any Throwable is rethrown as AssertionError with the cause kept. This includes a
            // WrongMethodTypeException from type drift or an IllegalArgumentException for a NULL
            // funcPtr.
            DOWNCALL_HANDLE.invokeExact(funcPtr, index, x);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet :
     * void (*PFNGLVERTEXATTRIB1DARBPROC)(GLuint index,GLdouble x);
     * }
     */
    public interface Function {
        void apply(int index, double x);
    }
}
