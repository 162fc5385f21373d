package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVARIANTPOINTEREXTPROC {

    PFNGLVARIANTPOINTEREXTPROC() {
    }

    /**
     * The function descriptor of this function pointer.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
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
    public static MemorySegment allocate(PFNGLVARIANTPOINTEREXTPROC.Function fi, Arena arena) {
        // The stub can be called only while arena remains open. Calls made after it closes are
        // undefined.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int id, int type, int stride, MemorySegment addr) {
        try {
            // The order must match DESCRIPTOR: three ints, then the pointer. invokeExact rejects
            // any other static types.
            DOWNCALL_HANDLE.invokeExact(funcPtr, id, type, stride, addr);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * A functional interface used to define Java upcalls.
     */
    public interface Function {

        /**
         * id, type and stride arrive unchanged as Java ints. addr is zero-length and needs
         * reinterpret before access.
         */
        void apply(int id, int type, int stride, MemorySegment addr);
    }

    /**
     * Must follow DESCRIPTOR, because static initializers run top to bottom.
     */
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(PFNGLVARIANTPOINTEREXTPROC.Function.class, "apply", PFNGLVARIANTPOINTEREXTPROC.DESCRIPTOR);

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLVARIANTPOINTEREXTPROC.DESCRIPTOR);
}
