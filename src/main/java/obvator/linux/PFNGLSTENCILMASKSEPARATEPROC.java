package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static members only; the constructor is package-private.
 */
public class PFNGLSTENCILMASKSEPARATEPROC {

    PFNGLSTENCILMASKSEPARATEPROC() {}

    public interface Function {
        void apply(int face, int mask);
    }

    /**
     * There are two C_INT entries matching apply(face, mask). The order must agree with invoke.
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
        // The stub is valid until arena closes. An exception thrown by fi is not passed to native
        // code and ends the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function at {@code funcPtr}, with given parameters.
     *
     * @param funcPtr the address of the function.
     * @param face face
     * @param mask mask
     */
    public static void invoke(MemorySegment funcPtr,int face,int mask) {
        try {
            // The static types must be exactly (MemorySegment,int,int). Failures are rethrown as
            // AssertionError with the cause kept.
            DOWN_MH.invokeExact(funcPtr,face,mask);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
