package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVARIANTFVEXTPROC {

    PFNGLVARIANTFVEXTPROC() {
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
    public static MemorySegment allocate(PFNGLVARIANTFVEXTPROC.Function fi, Arena arena) {
        // The stub's lifetime is tied to arena. Keep the arena open for as long as native code may
        // call the stub.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int id, MemorySegment addr) {
        try {
            // Argument static types must be exactly MemorySegment, int, MemorySegment, or
            // invokeExact throws WrongMethodTypeException.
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
         * The segment passed for addr is zero-length, so reinterpret it before reading values.
         */
        void apply(int id, MemorySegment addr);
    }

    /**
     * Moving this above DESCRIPTOR would pass null, because static fields initialize in order.
     */
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(PFNGLVARIANTFVEXTPROC.Function.class, "apply", PFNGLVARIANTFVEXTPROC.DESCRIPTOR);

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLVARIANTFVEXTPROC.DESCRIPTOR);
}
