package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Same signature as the other 1D variants. Only the function pointer passed to invoke decides
 * which entry point runs.
 */
public class PFNGLVERTEXATTRIB1DNVPROC {

    /**
     * No instances are needed; everything here is static.
     */
    PFNGLVERTEXATTRIB1DNVPROC() {
        // Should not be called directly
    }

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
        // An exception escaping fi.apply while native code calls the stub terminates the JVM, so
        // apply has to handle its own errors.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * {@snippet :
     * void (*PFNGLVERTEXATTRIB1DNVPROC)(GLuint index,GLdouble x);
     * }
     */
    public static void invoke(MemorySegment funcPtr,int index, double x) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, index, x);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet :
     * void (*PFNGLVERTEXATTRIB1DNVPROC)(GLuint index,GLdouble x);
     * }
     */
    public interface Function {
        void apply(int index, double x);
    }
}
