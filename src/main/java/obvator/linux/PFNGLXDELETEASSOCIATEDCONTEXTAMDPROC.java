package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * Bool (*PFNGLXDELETEASSOCIATEDCONTEXTAMDPROC)(GLXContext ctx)
 * }
 */
public class PFNGLXDELETEASSOCIATEDCONTEXTAMDPROC {

    PFNGLXDELETEASSOCIATEDCONTEXTAMDPROC() {
        // Should not be called directly
    }

    /**
     * A single pointer parameter and a C int Bool result. Order is return, then parameter.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
        obvator_h.C_INT,
        obvator_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * apply must return int and take one MemorySegment to match this descriptor.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);


    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // arena owns the stub, so native code must stop calling it once arena closes.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static int invoke(MemorySegment funcPtr,MemorySegment ctx) {
        try {
            // The result is the C Bool as an int, where zero means false.
            return (int) DOWN$MH.invokeExact(funcPtr, ctx);
        } catch (Throwable ex$) {
           // Every Throwable, checked or not, reaches callers as AssertionError.
           throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * Bool (*PFNGLXDELETEASSOCIATEDCONTEXTAMDPROC)(GLXContext ctx)
     * }
     */
    public static interface Function {

        int apply(MemorySegment ctx);
    }
}
