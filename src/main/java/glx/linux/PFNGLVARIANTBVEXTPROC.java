package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVARIANTBVEXTPROC {

    PFNGLVARIANTBVEXTPROC() {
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
    public static MemorySegment allocate(PFNGLVARIANTBVEXTPROC.Function fi, Arena arena) {
        // Native code may call the stub only while arena is still open.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int id, MemorySegment addr) {
        try {
            // addr must be a native segment. A heap segment makes the call throw
            // IllegalArgumentException, which is rethrown here as AssertionError.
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
         * Inside an upcall, addr arrives as a zero-length segment. Reinterpret it to the needed
         * size before reading.
         */
        void apply(int id, MemorySegment addr);
    }

    /**
     * Must stay after DESCRIPTOR, because static initializers run in textual order.
     */
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(PFNGLVARIANTBVEXTPROC.Function.class, "apply", PFNGLVARIANTBVEXTPROC.DESCRIPTOR);

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLVARIANTBVEXTPROC.DESCRIPTOR);
}
