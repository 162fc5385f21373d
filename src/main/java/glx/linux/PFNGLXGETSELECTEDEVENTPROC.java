package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXGETSELECTEDEVENTPROC {

    PFNGLXGETSELECTEDEVENTPROC() {
        // Should not be called directly
    }

    /**
     * ofVoid means there is no return layout, so invoke returns void and the invokeExact call
     * needs no cast.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_POINTER,
        glx_h.C_LONG,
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
     * event_mask is passed as a raw pointer, and nothing is read from it here.
     */
    public static void invoke(MemorySegment funcPtr, MemorySegment dpy, long draw, MemorySegment event_mask) {
        try {
            // The call type is (MemorySegment, MemorySegment, long, MemorySegment)void, so draw
            // must stay a long.
            DOWN$MH.invokeExact(funcPtr, dpy, draw, event_mask);
        } catch (Throwable ex$) {
            // A Throwable of any kind is rethrown as an AssertionError with the original as its
            // cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A function interface used when mapping functions using {@link #allocate(Function, Arena)}.
     * This is the single abstract method of the function pointer.
     */
    public interface Function {

        void apply(MemorySegment dpy, long draw, MemorySegment event_mask);
    }
}
