/*
 * Bridges Java and native code for a C function that takes an int and a pointer and returns
 * nothing. invoke calls a given function pointer with stream and coords, and allocate wraps a
 * Function for native callers.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNORMALSTREAM3BVATIPROC {
    PFNGLNORMALSTREAM3BVATIPROC() {}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    /**
     * Returns the shared DESC, so other code can link its own handles or stubs with the same
     * signature.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }
    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLNORMALSTREAM3BVATIPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLNORMALSTREAM3BVATIPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int stream, MemorySegment coords) {
        try {
            DOWN_MH.invokeExact(funcPtr, stream, coords);
        } catch(Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int stream, MemorySegment coords);
    }
}
