package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLRESETMEMORYOBJECTPARAMETERNVPROC {
    public static interface Function {
        void apply(int memory, int pname);
    }

    PFNGLRESETMEMORYOBJECTPARAMETERNVPROC() {

    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(glx_h.C_INT, glx_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(glx.linux.PFNGLRESETMEMORYOBJECTPARAMETERNVPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(glx.linux.PFNGLRESETMEMORYOBJECTPARAMETERNVPROC.Function fi, Arena arena) {
        // bindTo fixes fi as the receiver, leaving a handle whose type matches DESC, as upcallStub
        // requires.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int memory, int pname) {
        // The two ints go in the order memory, pname, matching DESC. Swapping them still compiles
        // because both are int. invokeExact requires the exact types (MemorySegment, int,
        // int)void.
        try {
            DOWN_MH.invokeExact(funcPtr, memory, pname);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
