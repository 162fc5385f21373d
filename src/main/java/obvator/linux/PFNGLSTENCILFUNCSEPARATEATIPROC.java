package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static members only; the constructor is package-private to stop instantiation elsewhere.
 */
public class PFNGLSTENCILFUNCSEPARATEATIPROC {

    PFNGLSTENCILFUNCSEPARATEATIPROC() {}

    public interface Function {
        void apply(int frontfunc, int backfunc, int ref, int mask);
    }

    /**
     * There are four C_INT entries in the same order as apply and invoke. Reordering them here
     * alone would silently swap the values passed.
     */
    private static final FunctionDescriptor DESC =
        FunctionDescriptor.ofVoid(
            obvator_h.C_INT,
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
        // The returned pointer stays valid only while arena is open. An exception escaping fi ends
        // the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function at {@code funcPtr}, with given parameters.
     *
     * @param funcPtr the address of the function.
     * @param frontfunc frontfunc
     * @param backfunc backfunc
     * @param ref ref
     * @param mask mask
     */
    public static void invoke(MemorySegment funcPtr,int frontfunc,int backfunc,int ref,int mask) {
        try {
            // A NULL funcPtr or a closed scope fails here and is rethrown as AssertionError.
            DOWN_MH.invokeExact(funcPtr,frontfunc,backfunc,ref,mask);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
