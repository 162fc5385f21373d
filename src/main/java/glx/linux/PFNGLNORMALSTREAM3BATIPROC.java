/*
 * Bridges Java and native code for a C function that takes an int followed by three C chars and
 * returns nothing. invoke calls a given function pointer with stream and the three bytes, and
 * allocate exposes a Function as a native pointer.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNORMALSTREAM3BATIPROC {
    PFNGLNORMALSTREAM3BATIPROC() {}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_CHAR,
        glx_h.C_CHAR,
        glx_h.C_CHAR
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }
    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLNORMALSTREAM3BATIPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLNORMALSTREAM3BATIPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int stream, byte nx, byte ny, byte nz) {
        try {
            // nx, ny and nz are passed as bytes because the handle's parameter types follow DESC,
            // and invokeExact would reject a widened int.
            DOWN_MH.invokeExact(funcPtr, stream, nx, ny, nz);
        } catch(Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int stream, byte nx, byte ny, byte nz);
    }
}
