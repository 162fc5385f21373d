/*
 * Bridges Java and native code for a C function that takes an int and a pointer and returns
 * nothing. invoke forwards stream and coords to a given function pointer, and allocate exposes a
 * Function to native callers.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNORMALSTREAM3IVATIPROC {
    PFNGLNORMALSTREAM3IVATIPROC() {}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }
    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLNORMALSTREAM3IVATIPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLNORMALSTREAM3IVATIPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int stream, MemorySegment coords) {
        try {
            DOWN_MH.invokeExact(funcPtr, stream, coords);
        } catch(Throwable ex) {
            // Every Throwable from the call is rethrown as an AssertionError with the original
            // attached as its cause.
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int stream, MemorySegment coords);
    }
}
