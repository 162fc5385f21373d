package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLCLEARBUFFERSUBDATAPROC {

    /**
     * Package-private and empty, so outside code uses only the static members.
     */
    PFNGLCLEARBUFFERSUBDATAPROC() {}

    /**
     * Seven parameters in DESCRIPTOR order: two ints, offset and size as C_LONG, two ints, then
     * the data pointer. Swapping an int and a long would break invokeExact.
     */
    public interface Function {
        void apply(int target, int internalformat, long offset, long size, int format, int type, MemorySegment data);
    }

    /**
     * The complete function signature {@code (target, internalformat, offset, size, format, type, data) -> void}.
     *
     * @hidden
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_LONG,
        glx_h.C_LONG,
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER);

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
        // The stub is freed when the arena closes. An exception thrown from apply terminates the
        // JVM.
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
        ,int internalformat
        ,long offset
        ,long size
        ,int format
        ,int type
        ,MemorySegment data) {
        try {
            // Argument types must match the handle exactly; offset and size must stay long. data
            // is passed by address only and must be a live native segment.
            DOWNCALL_HANDLE.invokeExact(
                    funcPtr,
                    target,
                    internalformat,
                    offset,
                    size,
                    format,
                    type,
                    data);
        } catch (Throwable ex$) {
            // Any failure is rethrown as this error with the original cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

}
