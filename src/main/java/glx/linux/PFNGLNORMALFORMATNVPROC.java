/*
 * Bridges Java and native code for a C function that takes two ints and returns nothing. invoke
 * calls a given function pointer with type and stride, and allocate exposes a Function
 * implementation as a native pointer.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNORMALFORMATNVPROC {
    PFNGLNORMALFORMATNVPROC() {}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }
    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLNORMALFORMATNVPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLNORMALFORMATNVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int type, int stride) {
        try {
            // invokeExact needs each argument's Java type to equal the handle's parameter type, so
            // type and stride must stay ints, in DESC order.
            DOWN_MH.invokeExact(funcPtr, type, stride);
        } catch(Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int type, int stride);
    }
}
