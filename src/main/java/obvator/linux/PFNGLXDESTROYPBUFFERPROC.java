package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLXDESTROYPBUFFERPROC)(Display *dpy, GLXPbuffer pbuf)
 * }
 */
public class PFNGLXDESTROYPBUFFERPROC {

    PFNGLXDESTROYPBUFFERPROC() {
        // Should not be called directly
    }

    /**
     * No return layout. pbuf is an X id as C_LONG following the display pointer.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_POINTER,
        obvator_h.C_LONG
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Requires apply to have exactly the parameter types (MemorySegment, long).
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);


    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // Usable only while arena is open, and the stub is invalidated when it closes.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,MemorySegment dpy, long pbuf) {
        try {
            // The void handle needs no cast, but the argument types must match $DESC exactly.
            DOWN$MH.invokeExact(funcPtr, dpy, pbuf);
        } catch (Throwable ex$) {
           // Every Throwable reaches the caller as an AssertionError.
           throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * void (*PFNGLXDESTROYPBUFFERPROC)(Display *dpy, GLXPbuffer pbuf)
     * }
     */
    public static interface Function {

        void apply(MemorySegment dpy, long pbuf);
    }
}
