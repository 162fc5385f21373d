package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLCHECKFRAMEBUFFERSTATUSPROC {

    /**
     * Package-private and empty; use the static members only.
     */
    PFNGLCHECKFRAMEBUFFERSTATUSPROC() {}

    /**
     * Return and parameter types must stay int to match DESCRIPTOR's C_INT result and argument.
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
        // Native code may call the stub only while the arena is open. An exception thrown from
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
            // invokeExact checks the call-site type exactly, so the (int) cast and the int
            // argument must stay as they are.
            return (int) DOWNCALL_HANDLE.invokeExact(
                    funcPtr,
                    target);
        } catch (Throwable ex$) {
            // Whatever invokeExact throws is rethrown as this error, with the original kept as
            // cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

}
