/*
 * Bridges Java and native code for a C function that takes an int and a pointer and returns
 * nothing. invoke forwards stream and coords to a given function pointer, and allocate exposes a
 * Function as a native pointer.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNORMALSTREAM3DVATIPROC {
    PFNGLNORMALSTREAM3DVATIPROC() {}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }
    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLNORMALSTREAM3DVATIPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLNORMALSTREAM3DVATIPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    /**
     * Because no address is bound here, one handle serves any function pointer of this signature;
     * the target is chosen per call by funcPtr.
     */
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
