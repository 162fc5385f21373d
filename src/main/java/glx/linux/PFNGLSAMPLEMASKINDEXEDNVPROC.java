package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSAMPLEMASKINDEXEDNVPROC {
    public static interface Function {
        void apply(int index, int mask);
    }

    PFNGLSAMPLEMASKINDEXEDNVPROC() {

    }

    /**
     * The two C ints are index then mask. Both map to Java int, so apply and invoke must keep the
     * same order.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(glx_h.C_INT, glx_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(glx.linux.PFNGLSAMPLEMASKINDEXEDNVPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(glx.linux.PFNGLSAMPLEMASKINDEXEDNVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int index, int mask) {
        try {
            // invokeExact needs (MemorySegment, int, int)void. funcPtr must point to a native
            // function of that shape, which the linker cannot verify.
            DOWN_MH.invokeExact(funcPtr, index, mask);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
