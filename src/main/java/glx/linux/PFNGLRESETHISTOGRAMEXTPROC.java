package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLRESETHISTOGRAMEXTPROC {
    public static interface Function {
        void apply(int target);
    }

    PFNGLRESETHISTOGRAMEXTPROC() {

    }

    /**
     * One descriptor serves both directions, so upcall stubs and downcalls always agree on a
     * single C int argument and no return value.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(glx_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(glx.linux.PFNGLRESETHISTOGRAMEXTPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(glx.linux.PFNGLRESETHISTOGRAMEXTPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int target) {
        try {
            // invokeExact requires exactly (MemorySegment, int)void. Widening target or using a
            // result breaks the match, and that failure becomes the AssertionError below.
            DOWN_MH.invokeExact(funcPtr, target);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
