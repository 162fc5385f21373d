package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPNTRIANGLESFATIPROC {
    PFNGLPNTRIANGLESFATIPROC() {}

    /**
     * The entries are an int then a float, with no result. Keep invoke and Function.apply in step
     * with them.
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

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", PFNGLPNTRIANGLESFATIPROC.DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLPNTRIANGLESFATIPROC.DESC);

    public static void invoke(MemorySegment funcPtr,int pname, float param) {
        try {
            // invokeExact needs the call's types to equal the handle's exactly, and the compiler
            // does not check them.
            DOWN_MH.invokeExact(funcPtr, pname, param);
        } catch (Throwable ex$) {
            // Any Throwable, checked or not, leaves invoke as an AssertionError carrying it as the
            // cause.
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
