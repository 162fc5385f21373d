package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXIMPORTCONTEXTEXTPROC {

    PFNGLXIMPORTCONTEXTEXTPROC() {
        // Should not be called directly
    }

    /**
     * There is a pointer return. dpy is a pointer and contextID is a C_LONG, so it is a Java long
     * on both sides.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
        glx_h.C_POINTER,
        glx_h.C_POINTER,
        glx_h.C_LONG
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
    public static MemorySegment invoke(MemorySegment funcPtr, MemorySegment dpy, long contextID) {
        try {
            // The result is the raw pointer returned by the native function, as a MemorySegment.
            // The cast keeps the exact call type.
            return (MemorySegment) DOWN$MH.invokeExact(funcPtr, dpy, contextID);
        } catch (Throwable ex$) {
            // Failures, checked or not, reach callers only as an AssertionError with the cause
            // attached.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A function interface used when mapping functions using {@link #allocate(Function, Arena)}.
     * This is the single abstract method of the function pointer.
     */
    public interface Function {

        MemorySegment apply(MemorySegment dpy, long contextID);
    }
}
