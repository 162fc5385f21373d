package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPIXELTRANSFORMPARAMETERFVEXTPROC {
    PFNGLPIXELTRANSFORMPARAMETERFVEXTPROC() {}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT, glx_h.C_INT, glx_h.C_POINTER
    );

    /**
    * The function descriptor of this function pointer type.
    */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    /**
     * This uses the same descriptor as the downcall side, so stubs and downcalls share one
     * signature.
     */
    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", PFNGLPIXELTRANSFORMPARAMETERFVEXTPROC.DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLPIXELTRANSFORMPARAMETERFVEXTPROC.DESC);

    /**
     * params is passed as an address only. It must stay open and be large enough for whatever the
     * callee reads.
     */
    public static void invoke(MemorySegment funcPtr,int target, int pname, MemorySegment params) {
        try {
            DOWN_MH.invokeExact(funcPtr, target, pname, params);
        } catch (Throwable ex$) {
            // Failures inside the call, including an IllegalStateException from a closed params
            // segment, arrive here wrapped.
            throw new AssertionError("should not reach here", ex$);
        }
    }
    /**
    * A functional interface representing an upcall target.
    */
    public interface Function {
        void apply(int target, int pname, MemorySegment params);
    }
}
