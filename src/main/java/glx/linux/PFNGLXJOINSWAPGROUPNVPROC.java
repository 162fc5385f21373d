package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXJOINSWAPGROUPNVPROC {

    PFNGLXJOINSWAPGROUPNVPROC() {
        // Should not be called directly
    }

    /**
     * There is an int return. The arguments are a pointer, a C_LONG and a C_INT, matching dpy,
     * drawable as a long and group as an int.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
        glx_h.C_INT,
        glx_h.C_POINTER,
        glx_h.C_LONG,
        glx_h.C_INT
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
        // Closing arena frees the stub. fi.apply must not throw, because an exception leaving an
        // upcall stops the JVM.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);
    public static int invoke(MemorySegment funcPtr, MemorySegment dpy, long drawable, int group) {
        try {
            // Passing group before drawable here would still compile, but invokeExact would then
            // throw WrongMethodTypeException at run time.
            return (int) DOWN$MH.invokeExact(funcPtr, dpy, drawable, group);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A function interface used when mapping functions using {@link #allocate(Function, Arena)}.
     * This is the single abstract method of the function pointer.
     */
    public interface Function {

        int apply(MemorySegment dpy, long drawable, int group);
    }
}
