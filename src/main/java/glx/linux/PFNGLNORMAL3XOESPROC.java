/*
 * Bridges Java and native code for a C function that takes three ints and returns nothing. invoke
 * calls a given pointer with nx, ny and nz, and allocate exposes a Function as such a pointer;
 * both go through DESC.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNORMAL3XOESPROC {
    PFNGLNORMAL3XOESPROC() {}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }
    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLNORMAL3XOESPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLNORMAL3XOESPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int nx, int ny, int nz) {
        try {
            DOWN_MH.invokeExact(funcPtr, nx, ny, nz);
        } catch(Throwable ex) {
            // Every Throwable from invokeExact, checked or not, is rethrown as an AssertionError
            // that carries it as the cause, so invoke needs no throws clause.
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int nx, int ny, int nz);
    }
}
