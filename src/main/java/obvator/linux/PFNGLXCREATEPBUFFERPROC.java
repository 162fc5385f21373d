package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * GLXPbuffer (*PFNGLXCREATEPBUFFERPROC)(Display *dpy, GLXFBConfig config, const int *attrib_list)
 * }
 */
public class PFNGLXCREATEPBUFFERPROC {

    PFNGLXCREATEPBUFFERPROC() {
        // Should not be called directly
    }

    /**
     * GLXPbuffer is returned as C_LONG. attrib_list is a pointer to native int storage.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
        obvator_h.C_LONG,
        obvator_h.C_POINTER,
        obvator_h.C_POINTER,
        obvator_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * apply is resolved by name and must keep the parameter types implied by $DESC.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);


    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // Closing arena frees the stub, so native callers must stop using it first.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static long invoke(MemorySegment funcPtr,MemorySegment dpy, MemorySegment config, MemorySegment attrib_list) {
        try {
            // A heap-backed segment for attrib_list is refused by the downcall. Pass native memory
            // or MemorySegment.NULL.
            return (long) DOWN$MH.invokeExact(funcPtr, dpy, config, attrib_list);
        } catch (Throwable ex$) {
           // Such refusals, like every other Throwable, surface as AssertionError.
           throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Initialized after $DESC, which it depends on.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * GLXPbuffer (*PFNGLXCREATEPBUFFERPROC)(Display *dpy, GLXFBConfig config, const int *attrib_list)
     * }
     */
    public static interface Function {

        long apply(MemorySegment dpy, MemorySegment config, MemorySegment attrib_list);
    }
}
