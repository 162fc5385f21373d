package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLXCUSHIONSGIPROC)(Display *dpy, Window window, float cushion)
 * }
 */
public class PFNGLXCUSHIONSGIPROC {

    PFNGLXCUSHIONSGIPROC() {
        // Should not be called directly
    }

    /**
     * ofVoid gives no return layout. The cushion float stays a 4-byte C float, not promoted to
     * double.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_POINTER,
        obvator_h.C_LONG,
        obvator_h.C_FLOAT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * apply must take exactly MemorySegment, long, float to match $DESC.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);


    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The upcall stub is released when arena closes. Calling it later from native code is
        // invalid.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,MemorySegment dpy, long window, float cushion) {
        try {
            // No cast is needed because the handle returns void, but argument types must still
            // match exactly.
            DOWN$MH.invokeExact(funcPtr, dpy, window, cushion);
        } catch (Throwable ex$) {
           // Any Throwable reaches the caller as AssertionError.
           throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * void (*PFNGLXCUSHIONSGIPROC)(Display *dpy, Window window, float cushion)
     * }
     */
    public static interface Function {

        void apply(MemorySegment dpy, long window, float cushion);
    }
}
