/*
 * Bridges Java and native code for a C function that takes an int, an int, a pointer and an int
 * and returns nothing. invoke calls a given function pointer, and allocate turns a Function into a
 * native pointer; both share DESC.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNORMALPOINTERLISTIBMPROC {
    PFNGLNORMALPOINTERLISTIBMPROC() {}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER,
        glx_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }
    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLNORMALPOINTERLISTIBMPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLNORMALPOINTERLISTIBMPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    /**
     * Linked without an address, so each call supplies the target as a leading MemorySegment,
     * which invoke passes as funcPtr before the four values.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int type, int stride, MemorySegment pointer, int ptrstride) {
        try {
            DOWN_MH.invokeExact(funcPtr, type, stride, pointer, ptrstride);
        } catch(Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int type, int stride, MemorySegment pointer, int ptrstride);
    }
}
