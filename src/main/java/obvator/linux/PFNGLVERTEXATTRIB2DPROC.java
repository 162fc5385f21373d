package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Holds only static members for one C function pointer type. The constructor is package-private,
 * so no instances are made outside the package.
 */
public class PFNGLVERTEXATTRIB2DPROC {

    PFNGLVERTEXATTRIB2DPROC() {
        // Should not be called directly
    }

    /**
     * index arrives as a signed int for GLuint. x and y pass as 64-bit doubles with no conversion.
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
        // Throwing from apply during a native callback ends the process, so errors have to be
        // handled inside fi.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * {@snippet :
     * void (*PFNGLVERTEXATTRIB2DPROC)(GLuint index,GLdouble x,GLdouble y);
     * }
     */
    public static void invoke(MemorySegment funcPtr,int index, double x, double y) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, index, x, y);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet :
     * void (*PFNGLVERTEXATTRIB2DPROC)(GLuint index,GLdouble x,GLdouble y);
     * }
     */
    public interface Function {
        void apply(int index, double x, double y);
    }
}
