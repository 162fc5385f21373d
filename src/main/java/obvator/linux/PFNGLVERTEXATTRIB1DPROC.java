package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVERTEXATTRIB1DPROC {

    PFNGLVERTEXATTRIB1DPROC() {
        // Should not be called directly
    }

    /**
     * Static fields initialize in textual order. DESCRIPTOR must stay above both handle fields,
     * since a simple-name forward reference to it will not compile.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_DOUBLE
    );

    /**
     * The function descriptor of this function pointer type
     */
    public static FunctionDescriptor descriptor() {
        // Returns the shared descriptor instance; FunctionDescriptor is immutable.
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
     * void (*PFNGLVERTEXATTRIB1DPROC)(GLuint index,GLdouble x);
     * }
     */
    public static void invoke(MemorySegment funcPtr,int index, double x) {
        try {
            // invokeExact is declared to throw Throwable, hence the catch. The wrapped cause keeps
            // the original failure.
            DOWNCALL_HANDLE.invokeExact(funcPtr, index, x);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet :
     * void (*PFNGLVERTEXATTRIB1DPROC)(GLuint index,GLdouble x);
     * }
     */
    public interface Function {
        void apply(int index, double x);
    }
}
