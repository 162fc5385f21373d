package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSTATECAPTURENVPROC {

    /**
     * Package-private, so no instances are created outside this package.
     */
    PFNGLSTATECAPTURENVPROC() {}

    public interface Function {
        void apply(int state, int mode);
    }

    /**
     * Each C_INT becomes a Java int in apply and invoke. The count and order here must match both
     * methods, or the handles no longer fit them.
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
        // The stub is valid only until arena closes. An exception escaping fi ends the JVM rather
        // than returning to native code.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function at {@code funcPtr}, with given parameters.
     *
     * @param funcPtr the address of the function.
     * @param state state
     * @param mode mode
     */
    public static void invoke(MemorySegment funcPtr,int state,int mode) {
        try {
            // The static argument types must be exactly (MemorySegment,int,int); a long or boxed
            // argument throws WrongMethodTypeException.
            DOWN_MH.invokeExact(funcPtr,state,mode);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
