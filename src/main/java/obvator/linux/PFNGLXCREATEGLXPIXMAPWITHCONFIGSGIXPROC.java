package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * GLXPixmap (*PFNGLXCREATEGLXPIXMAPWITHCONFIGSGIXPROC)(Display *dpy, GLXFBConfigSGIX config, Pixmap pixmap)
 * }
 */
public class PFNGLXCREATEGLXPIXMAPWITHCONFIGSGIXPROC {

    PFNGLXCREATEGLXPIXMAPWITHCONFIGSGIXPROC() {
        // Should not be called directly
    }

    /**
     * The GLXPixmap result and the pixmap argument are ids carried as C_LONG. The SGIX config is
     * passed as a pointer.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
        obvator_h.C_LONG,
        obvator_h.C_POINTER,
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
     * Shared upcall handle; bindTo in allocate fixes the Function instance.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);


    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The arena owns the stub. Closing it invalidates any pointer already given to native
        // code.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static long invoke(MemorySegment funcPtr,MemorySegment dpy, MemorySegment config, long pixmap) {
        try {
            // Arguments must be exactly MemorySegment, MemorySegment, long to satisfy invokeExact.
            return (long) DOWN$MH.invokeExact(funcPtr, dpy, config, pixmap);
        } catch (Throwable ex$) {
           // Any failure reaches the caller as an AssertionError.
           throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * funcPtr becomes the first argument of this handle. It must address a function with this
     * signature, because nothing checks it.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * GLXPixmap (*PFNGLXCREATEGLXPIXMAPWITHCONFIGSGIXPROC)(Display *dpy, GLXFBConfigSGIX config, Pixmap pixmap)
     * }
     */
    public static interface Function {

        long apply(MemorySegment dpy, MemorySegment config, long pixmap);
    }
}
