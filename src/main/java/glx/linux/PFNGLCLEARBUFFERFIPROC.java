package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLCLEARBUFFERFIPROC {

    /**
     * Package-private and empty; only the static members are used.
     */
    PFNGLCLEARBUFFERFIPROC() {}

    /**
     * depth is the only float and must stay float to match C_FLOAT. Changing it to double breaks
     * the exact match at invokeExact.
     */
    public interface Function {
        void apply(int buffer, int drawbuffer, float depth, int stencil);
    }

    /**
     * The complete function signature {@code (buffer, drawbuffer, depth, stencil) -> void}.
     *
     * @hidden
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_FLOAT,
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
        // The stub lives only as long as the arena. An exception escaping apply terminates the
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
        ,int buffer
        ,int drawbuffer
        ,float depth
        ,int stencil) {
        try {
            // Argument types must equal the handle's exactly: address, int, int, float, int.
            DOWNCALL_HANDLE.invokeExact(
                    funcPtr,
                    buffer,
                    drawbuffer,
                    depth,
                    stencil);
        } catch (Throwable ex$) {
            // Any failure, including WrongMethodTypeException from a type mismatch, is rethrown
            // here with its cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

}
