package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXGETSELECTEDEVENTSGIXPROC {

    PFNGLXGETSELECTEDEVENTSGIXPROC() {
        // Should not be called directly
    }

    /**
     * This is the same void shape: a pointer, a C_LONG, then a pointer. Changing any layout
     * requires changing invoke and apply to match.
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
        // The returned address is valid only while arena stays open, and the native side must not
        // call it after that.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);
    public static void invoke(MemorySegment funcPtr, MemorySegment dpy, long drawable, MemorySegment mask) {
        try {
            // A statement call with no cast gives invokeExact a void return, which matches ofVoid.
            DOWN$MH.invokeExact(funcPtr, dpy, drawable, mask);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A function interface used when mapping functions using {@link #allocate(Function, Arena)}.
     * This is the single abstract method of the function pointer.
     */
    public interface Function {

        void apply(MemorySegment dpy, long drawable, MemorySegment mask);
    }
}
