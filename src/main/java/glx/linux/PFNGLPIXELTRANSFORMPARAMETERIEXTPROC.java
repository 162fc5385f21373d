package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPIXELTRANSFORMPARAMETERIEXTPROC {
    PFNGLPIXELTRANSFORMPARAMETERIEXTPROC() {}

    /**
     * The entries are three ints. invoke passes them in this order, and Function.apply must
     * declare the same.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT, glx_h.C_INT, glx_h.C_INT
    );

    /**
    * The function descriptor of this function pointer type.
    */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", PFNGLPIXELTRANSFORMPARAMETERIEXTPROC.DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The lifetime follows arena: once it closes, the address must not be called. apply must
        // not throw.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLPIXELTRANSFORMPARAMETERIEXTPROC.DESC);

    /**
     * The arguments' static types are int, int, int and must stay that way for invokeExact to
     * match.
     */
    public static void invoke(MemorySegment funcPtr,int target, int pname, int param) {
        try {
            DOWN_MH.invokeExact(funcPtr, target, pname, param);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
    /**
    * A functional interface representing an upcall target.
    */
    public interface Function {
        void apply(int target, int pname, int param);
    }
}
