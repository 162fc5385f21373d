package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Holds only static members, so DESC, UP_MH and DOWN_MH are built once at class initialization and
 * shared by every call.
 */
public class PFNGLSTARTINSTRUMENTSSGIXPROC {

    PFNGLSTARTINSTRUMENTSSGIXPROC() {}

    public interface Function {
        void apply();
    }

    /**
     * No arguments and a void result, so the downcall handle's type is (MemorySegment)void.
     */
    private static final FunctionDescriptor DESC =
        FunctionDescriptor.ofVoid(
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
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function at {@code funcPtr}, with given parameters.
     *
     * @param funcPtr the address of the function.
     */
    public static void invoke(MemorySegment funcPtr) {
        try {
            DOWN_MH.invokeExact(funcPtr);
        } catch (Throwable ex) {
            // invokeExact declares Throwable, so any failure, such as a NULL funcPtr, reaches the
            // caller as an AssertionError with the original as cause.
            throw new AssertionError("should not reach here", ex);
        }
    }
}
