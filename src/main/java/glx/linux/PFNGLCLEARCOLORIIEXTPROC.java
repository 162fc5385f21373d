package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLCLEARCOLORIIEXTPROC {

    /**
     * Package-private and empty, so outside code reaches only the static members.
     */
    PFNGLCLEARCOLORIIEXTPROC() {}

    /**
     * Four ints in red, green, blue, alpha order, one per C_INT in DESCRIPTOR; reordering swaps
     * channels without any error.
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
        // The stub is released with the arena and must not be called afterwards. An exception
        // escaping apply terminates the JVM.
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
            // The call-site type must match exactly: address first, then the four ints.
            DOWNCALL_HANDLE.invokeExact(
                    funcPtr,
                    red,
                    green,
                    blue,
                    alpha);
        } catch (Throwable ex$) {
            // invokeExact declares Throwable; any failure is rethrown here with the cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

}
