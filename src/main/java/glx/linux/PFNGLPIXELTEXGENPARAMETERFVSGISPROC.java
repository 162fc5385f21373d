package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPIXELTEXGENPARAMETERFVSGISPROC {
    PFNGLPIXELTEXGENPARAMETERFVSGISPROC() {}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT, glx_h.C_POINTER
    );

    /**
    * The function descriptor of this function pointer type.
    */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", PFNGLPIXELTEXGENPARAMETERFVSGISPROC.DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub stays callable only while arena is open. An exception escaping fi.apply ends
        // the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLPIXELTEXGENPARAMETERFVSGISPROC.DESC);

    /**
     * params is passed as a bare address with no length, so the callee decides how much it reads.
     * The segment must stay open for the call.
     */
    public static void invoke(MemorySegment funcPtr,int pname, MemorySegment params) {
        try {
            DOWN_MH.invokeExact(funcPtr, pname, params);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
    /**
    * A functional interface representing an upcall target.
    */
    public interface Function {
        void apply(int pname, MemorySegment params);
    }
}
