package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVARIANTIVEXTPROC {

    PFNGLVARIANTIVEXTPROC() {
    }

    /**
     * The function descriptor of this function pointer.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    /**
     * Returns the function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return DESCRIPTOR;
    }

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(PFNGLVARIANTIVEXTPROC.Function fi, Arena arena) {
        // Closing arena frees the stub. Native callers must not keep using the address afterwards.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int id, MemorySegment addr) {
        try {
            // A MemorySegment.NULL funcPtr, or a heap segment for addr, makes the linker throw
            // IllegalArgumentException, which arrives as an AssertionError.
            DOWNCALL_HANDLE.invokeExact(funcPtr, id, addr);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * A functional interface used to define Java upcalls.
     */
    public interface Function {

        /**
         * addr comes in with size zero. Reinterpret it before touching memory.
         */
        void apply(int id, MemorySegment addr);
    }

    /**
     * Must come after DESCRIPTOR, because of textual static-initialization order.
     */
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(PFNGLVARIANTIVEXTPROC.Function.class, "apply", PFNGLVARIANTIVEXTPROC.DESCRIPTOR);

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLVARIANTIVEXTPROC.DESCRIPTOR);
}
