package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLXDESTROYPIXMAPPROC)(Display *dpy, GLXPixmap pixmap)
 * }
 */
public class PFNGLXDESTROYPIXMAPPROC {

    PFNGLXDESTROYPIXMAPPROC() {
        // Should not be called directly
    }

    /**
     * Void result. The GLXPixmap id is carried as C_LONG after the display pointer.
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
     * apply is found by name and must keep (MemorySegment, long) with a void result.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);


    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub dies with arena, so native code must not call it after the arena closes.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,MemorySegment dpy, long pixmap) {
        try {
            // pixmap must be a Java long, since invokeExact rejects any implicit conversion.
            DOWN$MH.invokeExact(funcPtr, dpy, pixmap);
        } catch (Throwable ex$) {
           // Any failure surfaces as an AssertionError.
           throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * void (*PFNGLXDESTROYPIXMAPPROC)(Display *dpy, GLXPixmap pixmap)
     * }
     */
    public static interface Function {

        void apply(MemorySegment dpy, long pixmap);
    }
}
