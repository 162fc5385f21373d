package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLXDESTROYWINDOWPROC)(Display *dpy, GLXWindow win)
 * }
 */
public class PFNGLXDESTROYWINDOWPROC {

    PFNGLXDESTROYWINDOWPROC() {
        // Should not be called directly
    }

    /**
     * Void result. The GLXWindow id is a C_LONG following the display pointer.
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
     * The apply lookup depends on its signature matching this descriptor.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);


    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The arena controls the stub's lifetime, and closing it invalidates the address.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,MemorySegment dpy, long win) {
        try {
            // Argument types must equal (MemorySegment, MemorySegment, long) for invokeExact to
            // succeed.
            DOWN$MH.invokeExact(funcPtr, dpy, win);
        } catch (Throwable ex$) {
           // Every Throwable, checked or not, becomes an AssertionError.
           throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * void (*PFNGLXDESTROYWINDOWPROC)(Display *dpy, GLXWindow win)
     * }
     */
    public static interface Function {

        void apply(MemorySegment dpy, long win);
    }
}
