package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLTESSELLATIONMODEAMDPROC)(GLenum mode)
 * }
 */
public class PFNGLTESSELLATIONMODEAMDPROC {

    PFNGLTESSELLATIONMODEAMDPROC() {
        // Should not be called directly
    }

    /**
     * mode is a GLenum sent as a C int; any int value is passed on unchanged.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Declared below $DESC because static initializers run in textual order and this one reads it.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLTESSELLATIONMODEAMDPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLTESSELLATIONMODEAMDPROC.Function fi, Arena arena) {
        // The stub stays callable only while arena is open; after close, native code calling the
        // address must not happen.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int mode) {
        try {
            // Any failure inside the downcall is wrapped in an AssertionError carrying the
            // original Throwable as its cause.
            DOWN$MH.invokeExact(funcPtr, mode);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
     }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Functional interface declaration of the {@code apply} method.
     */
    public interface Function {

        void apply(int mode);
    }
}
