package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * GLXPixmap (*PFNGLXCREATEGLXPIXMAPMESAPROC)(Display *dpy, XVisualInfo *visual, Pixmap pixmap, Colormap cmap)
 * }
 */
public class PFNGLXCREATEGLXPIXMAPMESAPROC {

    PFNGLXCREATEGLXPIXMAPMESAPROC() {
        // Should not be called directly
    }

    /**
     * The result, pixmap and cmap are X ids mapped to C_LONG and carried as Java long. dpy and
     * visual are pointers.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
        obvator_h.C_LONG,
        obvator_h.C_POINTER,
        obvator_h.C_POINTER,
        obvator_h.C_LONG,
        obvator_h.C_LONG
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Looks up apply by name, so its Java signature must mirror $DESC.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);


    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub is valid only as long as arena is open. Hand it to native code only within that
        // lifetime.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static long invoke(MemorySegment funcPtr,MemorySegment dpy, MemorySegment visual, long pixmap, long cmap) {
        try {
            // The (long) cast is required. invokeExact rejects a call whose static types differ
            // from the handle's type.
            return (long) DOWN$MH.invokeExact(funcPtr, dpy, visual, pixmap, cmap);
        } catch (Throwable ex$) {
           // Checked and unchecked failures alike are rethrown as AssertionError.
           throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Must come after $DESC in source order, because static fields initialize top to bottom.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * GLXPixmap (*PFNGLXCREATEGLXPIXMAPMESAPROC)(Display *dpy, XVisualInfo *visual, Pixmap pixmap, Colormap cmap)
     * }
     */
    public static interface Function {

        long apply(MemorySegment dpy, MemorySegment visual, long pixmap, long cmap);
    }
}
