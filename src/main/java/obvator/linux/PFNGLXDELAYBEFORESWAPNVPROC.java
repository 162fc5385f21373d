package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * Bool (*PFNGLXDELAYBEFORESWAPNVPROC)(Display *dpy, GLXDrawable drawable, GLfloat seconds)
 * }
 */
public class PFNGLXDELAYBEFORESWAPNVPROC {

    PFNGLXDELAYBEFORESWAPNVPROC() {
        // Should not be called directly
    }

    /**
     * Bool result is a C int. drawable is an X id as C_LONG, and seconds is a C float.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
        obvator_h.C_INT,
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
     * apply is looked up by name, so it must keep the int return and parameter types from $DESC.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);


    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub is usable only during arena's lifetime, and native callers must not outlive it.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static int invoke(MemorySegment funcPtr,MemorySegment dpy, long drawable, float seconds) {
        try {
            // Returns the raw C Bool: 0 means false, and any other value means true.
            return (int) DOWN$MH.invokeExact(funcPtr, dpy, drawable, seconds);
        } catch (Throwable ex$) {
           // All failures are rethrown as AssertionError.
           throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * Bool (*PFNGLXDELAYBEFORESWAPNVPROC)(Display *dpy, GLXDrawable drawable, GLfloat seconds)
     * }
     */
    public static interface Function {

        int apply(MemorySegment dpy, long drawable, float seconds);
    }
}
