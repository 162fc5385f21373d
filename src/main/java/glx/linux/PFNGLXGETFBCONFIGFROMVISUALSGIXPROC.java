package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXGETFBCONFIGFROMVISUALSGIXPROC {

    PFNGLXGETFBCONFIGFROMVISUALSGIXPROC() {
        // Should not be called directly
    }

    /**
     * There is a pointer return and two pointer arguments. invoke returns the result as a
     * MemorySegment, and apply must return one.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
        glx_h.C_POINTER,
        glx_h.C_POINTER,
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
        // The returned stub address stays usable only until arena is closed. A later native call
        // through it has undefined behavior.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);
    public static MemorySegment invoke(MemorySegment funcPtr, MemorySegment dpy, MemorySegment vis) {
        try {
            // The (MemorySegment) cast is part of the exact call type. An Object-typed result
            // would not match.
            return (MemorySegment) DOWN$MH.invokeExact(funcPtr, dpy, vis);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A function interface used when mapping functions using {@link #allocate(Function, Arena)}.
     * This is the single abstract method of the function pointer.
     */
    public interface Function {

        MemorySegment apply(MemorySegment dpy, MemorySegment vis);
    }
}
