package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLROTATEXOESPROC {
    public static interface Function {
        void apply(int angle, int x, int y, int z);
    }

    PFNGLROTATEXOESPROC() {

    }

    /**
     * The four C ints come in the order angle, x, y, z. Function.apply and invoke must keep this
     * order, since all are int and a swap would still compile.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(glx_h.C_INT, glx_h.C_INT, glx_h.C_INT, glx_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(glx.linux.PFNGLROTATEXOESPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(glx.linux.PFNGLROTATEXOESPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int angle, int x, int y, int z) {
        try {
            // invokeExact needs the types (MemorySegment, int, int, int, int)void exactly.
            DOWN_MH.invokeExact(funcPtr, angle, x, y, z);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
