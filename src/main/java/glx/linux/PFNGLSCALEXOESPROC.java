package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSCALEXOESPROC {
    public static interface Function {
        void apply(int x, int y, int z);
    }

    PFNGLSCALEXOESPROC() {

    }

    /**
     * The three C ints come in the order x, y, z, and Function.apply and invoke keep that order.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(glx_h.C_INT, glx_h.C_INT, glx_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(glx.linux.PFNGLSCALEXOESPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(glx.linux.PFNGLSCALEXOESPROC.Function fi, Arena arena) {
        // The stub lives exactly as long as arena.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int x, int y, int z) {
        try {
            // The exact types (MemorySegment, int, int, int)void are required. A mismatch, or any
            // other Throwable, becomes an AssertionError.
            DOWN_MH.invokeExact(funcPtr, x, y, z);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
