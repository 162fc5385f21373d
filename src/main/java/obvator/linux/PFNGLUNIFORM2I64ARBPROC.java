package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = "c" :
 * typedef void (*PFNGLUNIFORM2I64ARBPROC)(GLint location, GLint64 x, GLint64 y)
 * }
 */
public class PFNGLUNIFORM2I64ARBPROC {

    PFNGLUNIFORM2I64ARBPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * GLint64 maps to C_LONG, which is 64 bits on Linux, so x and y are Java longs while location
     * stays a 32-bit int.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        /* location: */obvator_h.C_INT,
        /* x: */obvator_h.C_LONG,
        /* y: */obvator_h.C_LONG
    );

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The returned address is valid only while arena is open.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang = "c" :
     * typedef void (*PFNGLUNIFORM2I64ARBPROC)(GLint location, GLint64 x, GLint64 y)
     * }
     */
    public static void invoke(MemorySegment funcPtr,int location, long x, long y) {
        try {
            // Argument order must follow the typedef. x and y share a type, so swapping them would
            // still type-check.
            DOWN$MH.invokeExact(funcPtr, location, x, y);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * The abstract interface that should be implemented when constructing
     * the upcall stub.
     */
    public interface Function {

        /**
         * An exception that escapes apply during an upcall terminates the JVM.
         */
        void apply(int location, long x, long y);
    }
}
