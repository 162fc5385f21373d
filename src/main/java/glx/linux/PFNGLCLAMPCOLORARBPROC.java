package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLCLAMPCOLORARBPROC {

    /**
     * Package-private and empty, so outside code reaches only the static members.
     */
    PFNGLCLAMPCOLORARBPROC() {}

    /**
     * The two int parameters must stay in DESCRIPTOR's order, with target before clamp.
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
        // The stub is released when the arena closes, and native calls after that are invalid. An
        // exception escaping apply terminates the JVM.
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
            // The handle's first argument is the target address, so funcPtr precedes target and
            // clamp.
            DOWNCALL_HANDLE.invokeExact(
                    funcPtr,
                    target,
                    clamp);
        } catch (Throwable ex$) {
            // Any Throwable from the call surfaces here, with the cause preserved.
            throw new AssertionError("should not reach here", ex$);
        }
    }

}
