package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static members only; the constructor is package-private.
 */
public class PFNGLSTENCILFUNCSEPARATEPROC {

    PFNGLSTENCILFUNCSEPARATEPROC() {}

    public interface Function {
        void apply(int face, int func, int ref, int mask);
    }

    /**
     * There are four int parameters with no result, so the downcall type is
     * (MemorySegment,int,int,int,int)void.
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
        // bindTo fixes fi as the receiver. The stub must not be called by native code after arena
        // closes, and an exception from fi ends the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function at {@code funcPtr}, with given parameters.
     *
     * @param funcPtr the address of the function.
     * @param face face
     * @param func func
     * @param ref ref
     * @param mask mask
     */
    public static void invoke(MemorySegment funcPtr,int face,int func,int ref,int mask) {
        try {
            // invokeExact requires exactly these static types. The AssertionError below carries
            // any failure as its cause.
            DOWN_MH.invokeExact(funcPtr,face,func,ref,mask);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
