package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLCLEARCOLORXOESPROC {

    /**
     * Package-private and empty, so callers use only the static members.
     */
    PFNGLCLEARCOLORXOESPROC() {}

    /**
     * red, green, blue, alpha as four ints, matching DESCRIPTOR's C_INT layouts; changing order
     * swaps channels silently.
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
        // The stub is freed when the arena closes, and native code must not call it afterwards. An
        // exception from apply terminates the JVM.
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
            // Argument types must equal the handle's exactly: an address followed by four ints.
            DOWNCALL_HANDLE.invokeExact(
                    funcPtr,
                    red,
                    green,
                    blue,
                    alpha);
        } catch (Throwable ex$) {
            // Every failure of the call is rethrown here, with the original as cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

}
