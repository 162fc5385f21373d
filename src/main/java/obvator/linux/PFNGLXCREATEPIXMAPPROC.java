package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * GLXPixmap (*PFNGLXCREATEPIXMAPPROC)(Display *dpy, GLXFBConfig config, Pixmap pixmap, const int *attrib_list)
 * }
 */
public class PFNGLXCREATEPIXMAPPROC {

    PFNGLXCREATEPIXMAPPROC() {
        // Should not be called directly
    }

    /**
     * Return and pixmap are X ids as C_LONG. config and attrib_list stay pointers, in C parameter
     * order.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
        obvator_h.C_LONG,
        obvator_h.C_POINTER,
        obvator_h.C_POINTER,
        obvator_h.C_LONG,
        obvator_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Bound per stub in allocate; apply must mirror $DESC.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);


    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub's lifetime equals arena's. A stub kept by native code past arena close must not
        // be invoked.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static long invoke(MemorySegment funcPtr,MemorySegment dpy, MemorySegment config, long pixmap, MemorySegment attrib_list) {
        try {
            // Types must match exactly: pixmap is long, not int, or invokeExact fails.
            return (long) DOWN$MH.invokeExact(funcPtr, dpy, config, pixmap, attrib_list);
        } catch (Throwable ex$) {
           // Failures, including type mismatches, are rethrown as AssertionError.
           throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Relies on $DESC being initialized earlier in source order.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * GLXPixmap (*PFNGLXCREATEPIXMAPPROC)(Display *dpy, GLXFBConfig config, Pixmap pixmap, const int *attrib_list)
     * }
     */
    public static interface Function {

        long apply(MemorySegment dpy, MemorySegment config, long pixmap, MemorySegment attrib_list);
    }
}
