package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLCHECKFRAMEBUFFERSTATUSEXTPROC {

    /**
     * Package-private and empty, so only the static members are reachable from outside.
     */
    PFNGLCHECKFRAMEBUFFERSTATUSEXTPROC() {}

    /**
     * The int result and int parameter mirror DESCRIPTOR's C_INT return and argument.
     */
    public interface Function {
        int apply(int target);
    }

    /**
     * The complete function signature {@code (target) -> int}.
     *
     * @hidden
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.of(
        glx_h.C_INT,
        glx_h.C_INT);

    /** Returns the {@link FunctionDescriptor} of the native function that this binary representation refers to. */
    public static FunctionDescriptor descriptor() {
        return DESCRIPTOR;
    }

    /**
     * The upcall handle bound to {@code Function.apply}.
     *
     * @hidden
     */
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(
        Function.class,
        "apply",
        DESCRIPTOR);

    /**
     * Allocates a {@link MemorySegment} that refers to the memory address of
     * the given function. The function is expected to be compatible with the
     * signature of this binary representation
     *
     * @param function A function.
     * @param arena The arena to which allocate the {@link MemorySegment}.
     */
    public static MemorySegment allocate(Function function, Arena arena) {
        // The returned address stays callable only until the arena closes. An exception thrown by
        // apply terminates the JVM.
        return Linker.nativeLinker().upcallStub(
            UPCALL_HANDLE.bindTo(function), DESCRIPTOR, arena);
    }

    /**
     * A {@link MethodHandle} that represents the declared `extern` GLX function.
     *
     * @hidden
     */
    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(
        DESCRIPTOR
    );

    /**
     * Indirectly invokes the function that this binary representation refers
     * to.
     */
    public static int invoke(
        MemorySegment funcPtr
        ,int target) {
        try {
            // The (int) cast is part of the exact call type; dropping it makes invokeExact fail
            // with WrongMethodTypeException.
            return (int) DOWNCALL_HANDLE.invokeExact(
                    funcPtr,
                    target);
        } catch (Throwable ex$) {
            // That failure, and any other, is rethrown here with the cause attached.
            throw new AssertionError("should not reach here", ex$);
        }
    }

}
