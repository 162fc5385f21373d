/*
 * Bridges Java and native code for a C function that takes an int and a pointer and returns
 * nothing. invoke calls a given function pointer with type and the coords segment, and allocate
 * turns a Function into a native pointer.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNORMALP3UIVPROC {
    PFNGLNORMALP3UIVPROC() {}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }
    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLNORMALP3UIVPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLNORMALP3UIVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int type, MemorySegment coords) {
        try {
            // Any Throwable raised by the native call or by the handle is wrapped in an
            // AssertionError with the original as its cause.
            DOWN_MH.invokeExact(funcPtr, type, coords);
        } catch(Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int type, MemorySegment coords);
    }
}
