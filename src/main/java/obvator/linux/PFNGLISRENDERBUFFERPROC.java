package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLISRENDERBUFFERPROC {

    PFNGLISRENDERBUFFERPROC() {
        // Should not be called directly
    }

    public static interface Function {
        byte apply(int renderbuffer);
    }

    /**
     * The return layout comes first, then one int. Both handles below are derived from this and
     * must match apply's signature.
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
        // fi is bound once per stub, and the arena's lifetime limits the stub.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invokes the native function pointer {@code funcPtr}, with given parameters.
     */
    public static byte invoke(MemorySegment funcPtr,int renderbuffer) {
        try {
            // The cast fixes the call-site type to return byte, as invokeExact demands. Any
            // throwable is rewrapped as AssertionError.
            return (byte) DOWN_MH.invokeExact(funcPtr, renderbuffer);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
