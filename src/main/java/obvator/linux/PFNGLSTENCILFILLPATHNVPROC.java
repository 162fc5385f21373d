package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static members only; the constructor is package-private.
 */
public class PFNGLSTENCILFILLPATHNVPROC {

    PFNGLSTENCILFILLPATHNVPROC() {}

    public interface Function {
        void apply(int path, int fillMode, int mask);
    }

    /**
     * There are three C_INT entries, matching the three int parameters of apply and invoke in the
     * same order.
     */
    private static final FunctionDescriptor DESC =
        FunctionDescriptor.ofVoid(
            obvator_h.C_INT,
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
        // The stub dispatches to fi and lives only as long as arena. An exception escaping fi ends
        // the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function at {@code funcPtr}, with given parameters.
     *
     * @param funcPtr the address of the function.
     * @param path path
     * @param fillMode fillMode
     * @param mask mask
     */
    public static void invoke(MemorySegment funcPtr,int path,int fillMode,int mask) {
        try {
            // The argument types must match (MemorySegment,int,int,int) exactly, or
            // WrongMethodTypeException is thrown and wrapped below.
            DOWN_MH.invokeExact(funcPtr,path,fillMode,mask);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
