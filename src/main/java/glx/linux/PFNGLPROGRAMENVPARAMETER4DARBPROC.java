/*
 * Binds a native void function of two C ints, target and index, followed by four C doubles x, y, z
 * and w. allocate wraps a Java Function for native callers, and invoke calls a native pointer with
 * all six values. Both handles share DESC.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPROGRAMENVPARAMETER4DARBPROC {

    PFNGLPROGRAMENVPARAMETER4DARBPROC() {
        // Should not be called directly
    }

    public static interface Function {
        void apply(int target, int index, double x, double y, double z, double w);
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_DOUBLE,
        glx_h.C_DOUBLE,
        glx_h.C_DOUBLE,
        glx_h.C_DOUBLE
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLPROGRAMENVPARAMETER4DARBPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLPROGRAMENVPARAMETER4DARBPROC.Function fn, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fn), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int target, int index, double x, double y, double z, double w) {
        try {
            // invokeExact needs the exact type (MemorySegment, int, int, double, double, double,
            // double)void; the declared parameters match it, so no conversion happens before the
            // native call.
            DOWN_MH.invokeExact(funcPtr, target, index, x, y, z, w);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
