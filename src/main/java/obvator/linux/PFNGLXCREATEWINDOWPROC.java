package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * GLXWindow (*PFNGLXCREATEWINDOWPROC)(Display *dpy, GLXFBConfig config, Window win, const int *attrib_list)
 * }
 */
public class PFNGLXCREATEWINDOWPROC {

    PFNGLXCREATEWINDOWPROC() {
        // Should not be called directly
    }

    /**
     * Window and the GLXWindow result are X ids carried as C_LONG. The attribute array is a
     * pointer.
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
     * apply is found by name, so renaming it or changing its types breaks this lookup.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);


    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // Valid only while arena is open. Native code must drop the pointer before the arena
        // closes.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static long invoke(MemorySegment funcPtr,MemorySegment dpy, MemorySegment config, long win, MemorySegment attrib_list) {
        try {
            // Each argument's static type must equal the descriptor's, and the result must be cast
            // to long.
            return (long) DOWN$MH.invokeExact(funcPtr, dpy, config, win, attrib_list);
        } catch (Throwable ex$) {
           // Every Throwable is turned into an AssertionError for the caller.
           throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * funcPtr is passed as the leading argument and is not checked against this signature.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * GLXWindow (*PFNGLXCREATEWINDOWPROC)(Display *dpy, GLXFBConfig config, Window win, const int *attrib_list)
     * }
     */
    public static interface Function {

        long apply(MemorySegment dpy, MemorySegment config, long win, MemorySegment attrib_list);
    }
}
