package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPIXELTEXGENPARAMETERIVSGISPROC {
    PFNGLPIXELTEXGENPARAMETERIVSGISPROC() {}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT, glx_h.C_POINTER
    );

    /**
    * The function descriptor of this function pointer type.
    */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", PFNGLPIXELTEXGENPARAMETERIVSGISPROC.DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // bindTo fixes fi as the receiver, so each call allocates a separate stub tied to arena's
        // lifetime.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLPIXELTEXGENPARAMETERIVSGISPROC.DESC);

    /**
     * The address of params is passed with no length. The segment must hold as many values as the
     * callee reads and stay open until the callee returns.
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
