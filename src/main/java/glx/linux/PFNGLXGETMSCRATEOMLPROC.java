package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXGETMSCRATEOMLPROC {

    PFNGLXGETMSCRATEOMLPROC() {
        // Should not be called directly
    }

    /**
     * There is an int return. The arguments are a pointer, a C_LONG carried as a Java long, then
     * two pointers.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
        glx_h.C_INT,
        glx_h.C_POINTER,
        glx_h.C_LONG,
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
        // The stub lives as long as arena. apply must not throw, since an exception escaping an
        // upcall terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);
    /**
     * numerator and denominator are both MemorySegment, so passing them swapped still compiles and
     * runs. The order follows $DESC.
     */
    public static int invoke(MemorySegment funcPtr, MemorySegment dpy, long drawable, MemorySegment numerator, MemorySegment denominator) {
        try {
            return (int) DOWN$MH.invokeExact(funcPtr, dpy, drawable, numerator, denominator);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A function interface used when mapping functions using {@link #allocate(Function, Arena)}.
     * This is the single abstract method of the function pointer.
     */
    public interface Function {

        int apply(MemorySegment dpy, long drawable, MemorySegment numerator, MemorySegment denominator);
    }
}
