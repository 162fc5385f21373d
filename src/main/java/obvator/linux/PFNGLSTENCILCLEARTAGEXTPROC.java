package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Only static members are used. The private-to-package constructor keeps outside code from
 * creating instances.
 */
public class PFNGLSTENCILCLEARTAGEXTPROC {

    PFNGLSTENCILCLEARTAGEXTPROC() {}

    public interface Function {
        void apply(int stencilTagBits, int stencilClearTag);
    }

    /**
     * There are two int parameters and a void result. Adding funcPtr gives the downcall type
     * (MemorySegment,int,int)void.
     */
    private static final FunctionDescriptor DESC =
        FunctionDescriptor.ofVoid(
            obvator_h.C_INT,
            obvator_h.C_INT
        );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the upcall stub is restricted by {@code arena}.
     *
     * @param fi the instance to which the stub will dispatch.
     * @param arena the arena which controls the lifetime of the stub.
     * @return the upcall stub.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // bindTo fixes fi as the receiver of apply. The returned segment is the native function
        // pointer, and it must not be called after arena closes.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function at {@code funcPtr}, with given parameters.
     *
     * @param funcPtr the address of the function.
     * @param stencilTagBits stencilTagBits
     * @param stencilClearTag stencilClearTag
     */
    public static void invoke(MemorySegment funcPtr,int stencilTagBits,int stencilClearTag) {
        try {
            // Wrapping hides the real exception type. Callers must inspect the cause of the
            // AssertionError.
            DOWN_MH.invokeExact(funcPtr,stencilTagBits,stencilClearTag);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
