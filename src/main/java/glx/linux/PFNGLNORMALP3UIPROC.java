/*
 * Bridges Java and native code for a C function that takes two ints and returns nothing. invoke
 * forwards type and coords to a given function pointer, and allocate wraps a Function for native
 * callers.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNORMALP3UIPROC {
    PFNGLNORMALP3UIPROC() {}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }
    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLNORMALP3UIPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLNORMALP3UIPROC.Function fi, Arena arena) {
        // bindTo fixes fi as the receiver of the apply handle, so every native call through the
        // stub reaches that one instance.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int type, int coords) {
        try {
            DOWN_MH.invokeExact(funcPtr, type, coords);
        } catch(Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int type, int coords);
    }
}
