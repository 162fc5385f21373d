package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSAMPLEMAPATIPROC {
    public static interface Function {
        void apply(int dst, int interp, int swizzle);
    }

    PFNGLSAMPLEMAPATIPROC() {

    }

    /**
     * Both apply and invoke read the three C ints in the order dst, interp, swizzle.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(glx_h.C_INT, glx_h.C_INT, glx_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(glx.linux.PFNGLSAMPLEMAPATIPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(glx.linux.PFNGLSAMPLEMAPATIPROC.Function fi, Arena arena) {
        // The stub runs fi.apply on whatever thread the native code calls from. It stays valid
        // only while arena is open.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int dst, int interp, int swizzle) {
        try {
            // The exact types (MemorySegment, int, int, int)void are required.
            DOWN_MH.invokeExact(funcPtr, dst, interp, swizzle);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
