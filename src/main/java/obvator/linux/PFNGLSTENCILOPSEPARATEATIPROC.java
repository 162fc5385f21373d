package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static members only; the constructor is package-private.
 */
public class PFNGLSTENCILOPSEPARATEATIPROC {

    PFNGLSTENCILOPSEPARATEATIPROC() {}

    public interface Function {
        void apply(int face, int sfail, int dpfail, int dppass);
    }

    /**
     * There are four int parameters and a void result. Adding funcPtr gives the downcall type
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
        // Native code may use the returned pointer only while arena is open. An exception from fi
        // ends the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function at {@code funcPtr}, with given parameters.
     *
     * @param funcPtr the address of the function.
     * @param face face
     * @param sfail sfail
     * @param dpfail dpfail
     * @param dppass dppass
     */
    public static void invoke(MemorySegment funcPtr,int face,int sfail,int dpfail,int dppass) {
        try {
            // A mismatch in argument types throws WrongMethodTypeException. That, like a NULL
            // funcPtr, is rethrown as AssertionError.
            DOWN_MH.invokeExact(funcPtr,face,sfail,dpfail,dppass);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
