package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * int (*PFNGLXDESTROYHYPERPIPECONFIGSGIXPROC)(Display *dpy, int hpId)
 * }
 */
public class PFNGLXDESTROYHYPERPIPECONFIGSGIXPROC {

    PFNGLXDESTROYHYPERPIPECONFIGSGIXPROC() {
        // Should not be called directly
    }

    /**
     * The return value and hpId are both C ints. The display comes first as a pointer.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
        obvator_h.C_INT,
        obvator_h.C_POINTER,
        obvator_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * apply is resolved by name and must take (MemorySegment, int) and return int.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);


    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The arena closes the stub, so native callers must finish before it is closed.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static int invoke(MemorySegment funcPtr,MemorySegment dpy, int hpId) {
        try {
            // hpId must stay an int, because a long argument would fail invokeExact.
            return (int) DOWN$MH.invokeExact(funcPtr, dpy, hpId);
        } catch (Throwable ex$) {
           // All Throwables are rethrown as AssertionError.
           throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The handle takes funcPtr first. The address is trusted to have this exact signature.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * int (*PFNGLXDESTROYHYPERPIPECONFIGSGIXPROC)(Display *dpy, int hpId)
     * }
     */
    public static interface Function {

        int apply(MemorySegment dpy, int hpId);
    }
}
