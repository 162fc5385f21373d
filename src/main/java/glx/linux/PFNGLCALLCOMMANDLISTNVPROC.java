package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLCALLCOMMANDLISTNVPROC {

    /**
     * Package-private and empty; callers use only the static members.
     */
    PFNGLCALLCOMMANDLISTNVPROC() {}

    /**
     * apply must keep its single int parameter to match the one C_INT in DESCRIPTOR.
     */
    public interface Function {
        void apply(int list);
    }

    /**
     * The complete function signature {@code (list) -> void}.
     *
     * @hidden
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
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
        // The stub is valid only while the arena is open. An exception thrown from apply
        // terminates the JVM instead of reaching the native caller.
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
        ,int list) {
        try {
            // The address comes first, then list, matching the handle's type exactly.
            DOWNCALL_HANDLE.invokeExact(
                    funcPtr,
                    list);
        } catch (Throwable ex$) {
            // Any Throwable from invokeExact, checked or not, becomes this error with the original
            // as cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

}
