package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static members only; the constructor is package-private.
 */
public class PFNGLSTENCILSTROKEPATHNVPROC {

    PFNGLSTENCILSTROKEPATHNVPROC() {}

    public interface Function {
        void apply(int path, int reference, int mask);
    }

    /**
     * There are three C_INT entries matching path, reference and mask in order. Changing one side
     * alone breaks the handles.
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
        // The stub dispatches to fi and is valid only until arena closes. An exception from fi
        // ends the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function at {@code funcPtr}, with given parameters.
     *
     * @param funcPtr the address of the function.
     * @param path path
     * @param reference reference
     * @param mask mask
     */
    public static void invoke(MemorySegment funcPtr,int path,int reference,int mask) {
        try {
            // The static types must be exactly (MemorySegment,int,int,int). Failures reach callers
            // as an AssertionError cause.
            DOWN_MH.invokeExact(funcPtr,path,reference,mask);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
