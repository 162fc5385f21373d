/*
 * Bridges Java and native code for a C function that takes an int and a pointer and returns
 * nothing. invoke calls a given function pointer with stream and coords, and allocate turns a
 * Function into a native pointer.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNORMALSTREAM3FVATIPROC {
    PFNGLNORMALSTREAM3FVATIPROC() {}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }
    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLNORMALSTREAM3FVATIPROC.Function.class, "apply", DESC);

    /**
     * The stub is valid only while arena is open, so the arena must outlive every native caller
     * that keeps this pointer.
     */
    public static MemorySegment allocate(PFNGLNORMALSTREAM3FVATIPROC.Function fi, Arena arena) {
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
