/*
 * Bridges Java and native code for a C function that takes three shorts and returns nothing.
 * invoke calls a given function pointer with nx, ny and nz, and allocate exposes a Function as a
 * native pointer. Both rely on the one descriptor DESC.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNORMAL3HNVPROC {
    PFNGLNORMAL3HNVPROC() {}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_SHORT,
        glx_h.C_SHORT,
        glx_h.C_SHORT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }
    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLNORMAL3HNVPROC.Function.class, "apply", DESC);

    /**
     * The returned stub stays callable only while arena is open; once the arena closes, any copy
     * of the pointer that native code still holds is dangling.
     */
    public static MemorySegment allocate(PFNGLNORMAL3HNVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, short nx, short ny, short nz) {
        try {
            DOWN_MH.invokeExact(funcPtr, nx, ny, nz);
        } catch(Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(short nx, short ny, short nz);
    }
}
