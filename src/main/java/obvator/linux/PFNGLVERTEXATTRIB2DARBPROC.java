package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVERTEXATTRIB2DARBPROC {

    PFNGLVERTEXATTRIB2DARBPROC() {
        // Should not be called directly
    }

    /**
     * Two C_DOUBLE slots follow the index. The order x then y must match both invoke and
     * Function.apply.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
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
        // The returned segment is the native function pointer to hand to C, and it is invalid once
        // arena closes.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * {@snippet :
     * void (*PFNGLVERTEXATTRIB2DARBPROC)(GLuint index,GLdouble x,GLdouble y);
     * }
     */
    public static void invoke(MemorySegment funcPtr,int index, double x, double y) {
        try {
            // The static types here give invokeExact the call type (MemorySegment, int, double,
            // double)void. Changing any parameter of invoke breaks that match.
            DOWNCALL_HANDLE.invokeExact(funcPtr, index, x, y);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet :
     * void (*PFNGLVERTEXATTRIB2DARBPROC)(GLuint index,GLdouble x,GLdouble y);
     * }
     */
    public interface Function {
        void apply(int index, double x, double y);
    }
}
