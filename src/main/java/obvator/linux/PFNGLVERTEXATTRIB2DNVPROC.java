package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Shares its descriptor shape with the other 2D double types but keeps its own handles. A stub
 * from one class works with another's invoke only because the signatures match.
 */
public class PFNGLVERTEXATTRIB2DNVPROC {

    PFNGLVERTEXATTRIB2DNVPROC() {
        // Should not be called directly
    }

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
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * {@snippet :
     * void (*PFNGLVERTEXATTRIB2DNVPROC)(GLuint index,GLdouble x,GLdouble y);
     * }
     */
    public static void invoke(MemorySegment funcPtr,int index, double x, double y) {
        try {
            // A Throwable from the call, such as a type mismatch, is rethrown unchecked as
            // AssertionError, so callers see no checked exception.
            DOWNCALL_HANDLE.invokeExact(funcPtr, index, x, y);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet :
     * void (*PFNGLVERTEXATTRIB2DNVPROC)(GLuint index,GLdouble x,GLdouble y);
     * }
     */
    public interface Function {
        void apply(int index, double x, double y);
    }
}
