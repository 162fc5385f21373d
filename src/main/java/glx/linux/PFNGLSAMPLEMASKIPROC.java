package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSAMPLEMASKIPROC {
    public static interface Function {
        void apply(int maskNumber, int mask);
    }

    PFNGLSAMPLEMASKIPROC() {

    }

    /**
     * The upcall and downcall handles share these two C ints, maskNumber then mask.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(glx_h.C_INT, glx_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(glx.linux.PFNGLSAMPLEMASKIPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(glx.linux.PFNGLSAMPLEMASKIPROC.Function fi, Arena arena) {
        // An exception escaping fi.apply cannot propagate into native code and ends the JVM, so
        // apply must handle its own failures.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int maskNumber, int mask) {
        try {
            // The argument types must match (MemorySegment, int, int)void exactly.
            DOWN_MH.invokeExact(funcPtr, maskNumber, mask);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
