package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLTANGENT3SVEXTPROC)(const GLshort *v)
 * }
 */
public class PFNGLTANGENT3SVEXTPROC {

    PFNGLTANGENT3SVEXTPROC() {
        // Should not be called directly
    }

    /**
     * The single C_POINTER is seen in Java as a MemorySegment; whatever the callee reads through
     * it has to fit inside that memory.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLTANGENT3SVEXTPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLTANGENT3SVEXTPROC.Function fi, Arena arena) {
        // bindTo fixes fi as the receiver; native code must not call the returned address after
        // arena closes, and an exception escaping apply cannot unwind into C.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, MemorySegment v) {
        try {
            // A Throwable from the call is rethrown as an AssertionError, so callers see an
            // unchecked error, not a checked exception.
            DOWN$MH.invokeExact(funcPtr, v);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
     }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Functional interface declaration of the {@code apply} method.
     */
    public interface Function {

        void apply(MemorySegment v);
    }
}
