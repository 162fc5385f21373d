package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLCLEARACCUMXOESPROC {

    /**
     * Package-private and empty, so outside code uses only the static members.
     */
    PFNGLCLEARACCUMXOESPROC() {}

    /**
     * Four int parameters in red, green, blue, alpha order, matching the four C_INT layouts;
     * reordering silently swaps channels.
     */
    public interface Function {
        void apply(int red, int green, int blue, int alpha);
    }

    /**
     * The complete function signature {@code (red, green, blue, alpha) -> void}.
     *
     * @hidden
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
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
        // The stub is freed when the arena closes, and native calls after that are invalid. An
        // exception thrown by apply terminates the JVM.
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
    public static void invoke(
        MemorySegment funcPtr
        ,int red
        ,int green
        ,int blue
        ,int alpha) {
        try {
            // The arguments must keep exactly the handle's type: address first, then four ints in
            // order.
            DOWNCALL_HANDLE.invokeExact(
                    funcPtr,
                    red,
                    green,
                    blue,
                    alpha);
        } catch (Throwable ex$) {
            // Any failure of invokeExact, including a type mismatch, is rethrown here with the
            // cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

}
