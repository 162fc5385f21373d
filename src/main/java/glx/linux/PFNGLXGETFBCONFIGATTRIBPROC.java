package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXGETFBCONFIGATTRIBPROC {

    PFNGLXGETFBCONFIGATTRIBPROC() {
        // Should not be called directly
    }

    /**
     * The layouts after the int return map one-to-one, in order, onto dpy, config, attribute and
     * value in invoke and apply.
     */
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

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);
    /**
     * DOWN$MH was made without an address, so funcPtr supplies the call target as the leading
     * argument on every call.
     */
    public static int invoke(MemorySegment funcPtr, MemorySegment dpy, MemorySegment config, int attribute, MemorySegment value) {
        try {
            return (int) DOWN$MH.invokeExact(funcPtr, dpy, config, attribute, value);
        } catch (Throwable ex$) {
            // Failures from the native call path are rethrown unchecked as AssertionError, so
            // callers face no checked exception.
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
