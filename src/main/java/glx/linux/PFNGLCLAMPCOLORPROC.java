package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLCLAMPCOLORPROC {

    /**
     * Package-private and empty; only the static members are used.
     */
    PFNGLCLAMPCOLORPROC() {}

    /**
     * target then clamp, both int, matching the two C_INT layouts in DESCRIPTOR.
     */
    public interface Function {
        void apply(int target, int clamp);
    }

    /**
     * The complete function signature {@code (target, clamp) -> void}.
     *
     * @hidden
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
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
        // The stub lives as long as the arena. Native code must not call it after the arena
        // closes, and an exception from apply terminates the JVM.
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
        ,int target
        ,int clamp) {
        try {
            // funcPtr is the call target; the remaining arguments follow DESCRIPTOR's order.
            DOWNCALL_HANDLE.invokeExact(
                    funcPtr,
                    target,
                    clamp);
        } catch (Throwable ex$) {
            // invokeExact declares Throwable; every failure is rethrown here with its cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

}
