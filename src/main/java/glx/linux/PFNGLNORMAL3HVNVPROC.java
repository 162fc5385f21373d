/*
 * Bridges Java and native code, in both directions, for a C function that takes one pointer and
 * returns nothing. invoke calls an existing function pointer with the segment v, and allocate
 * wraps a Function so native code can call into Java.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNORMAL3HVNVPROC {
    PFNGLNORMAL3HVNVPROC() {}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }
    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLNORMAL3HVNVPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLNORMAL3HVNVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    /**
     * The handle is linked without a target address, so its first parameter is the function
     * pointer that invoke passes in funcPtr.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, MemorySegment v) {
        try {
            DOWN_MH.invokeExact(funcPtr, v);
        } catch(Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(MemorySegment v);
    }
}
