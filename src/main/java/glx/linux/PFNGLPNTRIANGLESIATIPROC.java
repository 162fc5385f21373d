package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPNTRIANGLESIATIPROC {
    PFNGLPNTRIANGLESIATIPROC() {}

    /**
     * The entries are two ints with no result. This list fixes both the downcall and the upcall
     * signatures.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT, glx_h.C_INT
    );

    /**
    * The function descriptor of this function pointer type.
    */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", PFNGLPNTRIANGLESIATIPROC.DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The returned address stays callable only while arena is open.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLPNTRIANGLESIATIPROC.DESC);

    public static void invoke(MemorySegment funcPtr,int pname, int param) {
        try {
            DOWN_MH.invokeExact(funcPtr, pname, param);
        } catch (Throwable ex$) {
            // Errors from the call, such as a NULL funcPtr, are rethrown with the original as the
            // cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }
    /**
    * A functional interface representing an upcall target.
    */
    public interface Function {
        void apply(int pname, int param);
    }
}
