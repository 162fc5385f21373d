package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLCLEARBUFFERFVPROC {

    /**
     * Package-private and empty, so only the static members are reachable.
     */
    PFNGLCLEARBUFFERFVPROC() {}

    /**
     * value is a C_POINTER and arrives in apply as a raw address segment, not a sized view of the
     * data.
     */
    public interface Function {
        void apply(int buffer, int drawbuffer, MemorySegment value);
    }

    /**
     * The complete function signature {@code (buffer, drawbuffer, value) -> void}.
     *
     * @hidden
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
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
        // The stub is valid until the arena closes. An exception thrown by apply terminates the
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
        ,MemorySegment value) {
        try {
            // value must be a native segment that stays alive for the call. Only its address is
            // passed, so the callee cannot see its size.
            DOWNCALL_HANDLE.invokeExact(
                    funcPtr,
                    buffer,
                    drawbuffer,
                    value);
        } catch (Throwable ex$) {
            // Any Throwable from invokeExact is rethrown here with the cause kept.
            throw new AssertionError("should not reach here", ex$);
        }
    }

}
