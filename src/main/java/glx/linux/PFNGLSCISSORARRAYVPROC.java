package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSCISSORARRAYVPROC {
    public static interface Function {
        void apply(int first, int count, java.lang.foreign.MemorySegment v);
    }

    PFNGLSCISSORARRAYVPROC() {

    }

    /**
     * The arguments are two C ints then a pointer: first, count, v.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(glx_h.C_INT, glx_h.C_INT, glx_h.C_POINTER);

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(glx.linux.PFNGLSCISSORARRAYVPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(glx.linux.PFNGLSCISSORARRAYVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int first, int count, java.lang.foreign.MemorySegment v) {
        try {
            // v must be a native segment, and MemorySegment.NULL passes a null pointer. The linker
            // rejects heap segments with an exception that becomes an AssertionError here.
            // invokeExact also needs (MemorySegment, int, int, MemorySegment)void exactly.
            DOWN_MH.invokeExact(funcPtr, first, count, v);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
