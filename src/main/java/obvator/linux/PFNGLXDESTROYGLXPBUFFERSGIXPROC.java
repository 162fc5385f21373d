package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLXDESTROYGLXPBUFFERSGIXPROC)(Display *dpy, GLXPbuffer pbuf)
 * }
 */
public class PFNGLXDESTROYGLXPBUFFERSGIXPROC {

    PFNGLXDESTROYGLXPBUFFERSGIXPROC() {
        // Should not be called directly
    }

    /**
     * ofVoid: no result. pbuf is an X id carried as C_LONG after the display pointer.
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
     * The method named apply must keep the types (MemorySegment, long).
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);


    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub's address is valid only until arena closes.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,MemorySegment dpy, long pbuf) {
        try {
            // pbuf must be a Java long at the call site because invokeExact does no widening.
            DOWN$MH.invokeExact(funcPtr, dpy, pbuf);
        } catch (Throwable ex$) {
           // Failures, including a type mismatch, surface as AssertionError.
           throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Declared after $DESC so the descriptor is already initialized here.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * void (*PFNGLXDESTROYGLXPBUFFERSGIXPROC)(Display *dpy, GLXPbuffer pbuf)
     * }
     */
    public static interface Function {

        void apply(MemorySegment dpy, long pbuf);
    }
}
