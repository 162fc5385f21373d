/*
 * Bridges Java and native code for a C function that takes an int followed by three floats and
 * returns nothing. invoke calls a given function pointer with stream, nx, ny and nz, and allocate
 * wraps a Function as a native pointer.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNORMALSTREAM3FATIPROC {
    PFNGLNORMALSTREAM3FATIPROC() {}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_FLOAT,
        glx_h.C_FLOAT,
        glx_h.C_FLOAT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }
    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLNORMALSTREAM3FATIPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLNORMALSTREAM3FATIPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int stream, float nx, float ny, float nz) {
        try {
            // The arguments must be exactly int and float, in DESC order; passing doubles would
            // fail invokeExact's type check at run time.
            DOWN_MH.invokeExact(funcPtr, stream, nx, ny, nz);
        } catch(Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int stream, float nx, float ny, float nz);
    }
}
