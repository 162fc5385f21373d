package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPOINTPARAMETERFARBPROC {
    PFNGLPOINTPARAMETERFARBPROC() {}

    /**
     * The entries are an int then a float, with no result. invoke, Function.apply and these
     * entries must agree in order and type.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT, glx_h.C_FLOAT
    );

    /**
    * The function descriptor of this function pointer type.
    */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", PFNGLPOINTPARAMETERFARBPROC.DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // Each call makes a new stub owned by arena. It must not be called after arena closes, and
        // apply must not throw.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    /**
     * The handle takes funcPtr as its first argument because no address is bound here.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLPOINTPARAMETERFARBPROC.DESC);

    public static void invoke(MemorySegment funcPtr,int pname, float param) {
        try {
            DOWN_MH.invokeExact(funcPtr, pname, param);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
    /**
    * A functional interface representing an upcall target.
    */
    public interface Function {
        void apply(int pname, float param);
    }
}
