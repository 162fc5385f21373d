/*
 * Bridges Java and native code for a C function that takes an int and a pointer and returns
 * nothing. invoke forwards type and pointer to a given function pointer, and allocate lets native
 * code call a Function.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNORMALPOINTERVINTELPROC {
    PFNGLNORMALPOINTERVINTELPROC() {}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }
    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLNORMALPOINTERVINTELPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLNORMALPOINTERVINTELPROC.Function fi, Arena arena) {
        // The stub's lifetime follows arena: native code may call the returned address only until
        // that arena is closed.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int type, MemorySegment pointer) {
        try {
            DOWN_MH.invokeExact(funcPtr, type, pointer);
        } catch(Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int type, MemorySegment pointer);
    }
}
