package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * GLXContext (*PFNGLXCREATECONTEXTATTRIBSARBPROC)(Display *dpy, GLXFBConfig config, GLXContext share_context, Bool direct, const int *attrib_list)
 * }
 */
public class PFNGLXCREATECONTEXTATTRIBSARBPROC {

    /**
     * Package-private so the type is used only through its static members.
     */
    PFNGLXCREATECONTEXTATTRIBSARBPROC() {
        // Should not be called directly
    }

    /**
     * Return layout comes first, then the parameters in C order. Bool is a C int, and GLXContext,
     * GLXFBConfig and the attribute array all travel as plain pointers.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
        obvator_h.C_POINTER,
        obvator_h.C_POINTER,
        obvator_h.C_POINTER,
        obvator_h.C_POINTER,
        obvator_h.C_INT,
        obvator_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Built once per class. Each allocate call binds a different Function as the receiver.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);


    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The returned stub is callable only while arena stays open. Native code must not call it
        // after the arena closes.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static MemorySegment invoke(MemorySegment funcPtr,MemorySegment dpy, MemorySegment config, MemorySegment share_context, int direct, MemorySegment attrib_list) {
        try {
            // invokeExact needs the result cast and the argument types to match $DESC exactly.
            // Pass 0 or 1 for direct.
            return (MemorySegment) DOWN$MH.invokeExact(funcPtr, dpy, config, share_context, direct, attrib_list);
        } catch (Throwable ex$) {
           // Every Throwable, including a wrong-type call, reaches the caller as an
           // AssertionError.
           throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Declared after $DESC so the descriptor is set first. The handle takes the function address
     * as an extra leading argument.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * GLXContext (*PFNGLXCREATECONTEXTATTRIBSARBPROC)(Display *dpy, GLXFBConfig config, GLXContext share_context, Bool direct, const int *attrib_list)
     * }
     */
    public static interface Function {

        MemorySegment apply(MemorySegment dpy, MemorySegment config, MemorySegment share_context, int direct, MemorySegment attrib_list);
    }
}
