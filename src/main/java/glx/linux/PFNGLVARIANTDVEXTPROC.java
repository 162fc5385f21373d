package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVARIANTDVEXTPROC {

    PFNGLVARIANTDVEXTPROC() {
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
    public static MemorySegment allocate(PFNGLVARIANTDVEXTPROC.Function fi, Arena arena) {
        // The stub address stops being valid once arena closes, even if native code still holds
        // it.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int id, MemorySegment addr) {
        try {
            // MemorySegment.NULL for addr passes a zero pointer. A heap segment instead throws
            // IllegalArgumentException, which is wrapped below.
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
         * addr has length zero here. Call reinterpret with the expected size before any access.
         */
        void apply(int id, MemorySegment addr);
    }

    /**
     * Relies on DESCRIPTOR being initialized first, which textual order guarantees.
     */
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(PFNGLVARIANTDVEXTPROC.Function.class, "apply", PFNGLVARIANTDVEXTPROC.DESCRIPTOR);

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLVARIANTDVEXTPROC.DESCRIPTOR);
}
