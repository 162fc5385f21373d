package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLISVERTEXATTRIBENABLEDAPPLEPROC {

    PFNGLISVERTEXATTRIBENABLEDAPPLEPROC() {
        // Should not be called directly
    }

    public static interface Function {
        byte apply(int index,int pname);
    }

    /**
     * The return layout comes first, then index and pname in that order. apply and invoke take
     * them in the same order.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.of(
        obvator_h.C_CHAR,
        obvator_h.C_INT,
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
        // The stub is valid only while arena stays open.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invokes the native function pointer {@code funcPtr}, with given parameters.
     */
    public static byte invoke(MemorySegment funcPtr,int index,int pname) {
        try {
            // Arguments go in descriptor order. The byte cast keeps the call type exact; otherwise
            // invokeExact throws and AssertionError results.
            return (byte) DOWN_MH.invokeExact(funcPtr, index, pname);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
