package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBUFFERSUBDATAPROC {

    /**
     * Package-private and empty, so code outside the package uses only the static members.
     */
    PFNGLBUFFERSUBDATAPROC() {}

    /**
     * Parameter order and types must match DESCRIPTOR: int, then offset and size as C_LONG, then
     * data as a pointer.
     */
    public interface Function {
        void apply(int target, long offset, long size, MemorySegment data);
    }

    /**
     * The complete function signature {@code (target, offset, size, data) -> void}.
     *
     * @hidden
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glx_h.C_INT, glx_h.C_LONG, glx_h.C_LONG, glx_h.C_POINTER);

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
        // The stub is freed when the arena closes, and native code must not call it after that. An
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
        ,long offset
        ,long size
        ,MemorySegment data) {
        try {
            // funcPtr goes first because the handle takes the call target as its leading argument.
            DOWNCALL_HANDLE.invokeExact(
                    funcPtr,
                    target,
                    offset,
                    size,
                    data);
        } catch (Throwable ex$) {
            // invokeExact declares Throwable, so every failure is rethrown here with the cause
            // kept.
            throw new AssertionError("should not reach here", ex$);
        }
    }

}
