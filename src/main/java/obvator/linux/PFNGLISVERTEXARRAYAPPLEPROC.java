package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLISVERTEXARRAYAPPLEPROC {

    PFNGLISVERTEXARRAYAPPLEPROC() {
        // Should not be called directly
    }

    public static interface Function {
        byte apply(int array);
    }

    /**
     * The result layout comes first, then array as an int. This must mirror apply.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.of(
        obvator_h.C_CHAR,
        obvator_h.C_INT
    );

    /**
     * The descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // Each call makes a new stub bound to fi, owned by arena and freed when arena closes.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invokes the native function pointer {@code funcPtr}, with given parameters.
     */
    public static byte invoke(MemorySegment funcPtr,int array) {
        try {
            // The byte cast matches invokeExact's exact type. Without it the call throws and
            // AssertionError results.
            return (byte) DOWN_MH.invokeExact(funcPtr, array);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
