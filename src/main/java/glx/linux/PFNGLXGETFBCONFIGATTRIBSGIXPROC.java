package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXGETFBCONFIGATTRIBSGIXPROC {

    PFNGLXGETFBCONFIGATTRIBSGIXPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
        glx_h.C_INT,
        glx_h.C_POINTER,
        glx_h.C_POINTER,
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * This is built once from Function.apply and $DESC, so the apply signature and the layouts
     * must change together.
     */
    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // bindTo(fi) fixes fi as the receiver, so each stub calls only that instance.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);
    public static int invoke(MemorySegment funcPtr, MemorySegment dpy, MemorySegment config, int attribute, MemorySegment value) {
        try {
            // funcPtr must point to native code with exactly this signature, because the handle
            // cannot verify that.
            return (int) DOWN$MH.invokeExact(funcPtr, dpy, config, attribute, value);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A function interface used when mapping functions using {@link #allocate(Function, Arena)}.
     * This is the single abstract method of the function pointer.
     */
    public interface Function {

        int apply(MemorySegment dpy, MemorySegment config, int attribute, MemorySegment value);
    }
}
