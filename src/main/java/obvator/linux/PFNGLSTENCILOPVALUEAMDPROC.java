package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static members only; the constructor is package-private.
 */
public class PFNGLSTENCILOPVALUEAMDPROC {

    PFNGLSTENCILOPVALUEAMDPROC() {}

    public interface Function {
        void apply(int face, int value);
    }

    /**
     * There are two C_INT entries for face and value. The downcall type is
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
        // The stub is usable only while arena is open. An exception escaping fi ends the JVM
        // instead of reaching native code.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function at {@code funcPtr}, with given parameters.
     *
     * @param funcPtr the address of the function.
     * @param face face
     * @param value value
     */
    public static void invoke(MemorySegment funcPtr,int face,int value) {
        try {
            // The argument types must match exactly. Failures, including a NULL funcPtr, are
            // rethrown as AssertionError.
            DOWN_MH.invokeExact(funcPtr,face,value);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
