/*
 * Bridges a native function that takes one int and returns nothing. allocate wraps a Java Function
 * as a native function pointer, and invoke calls a native pointer with buffer.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public
class PFNGLFREEOBJECTBUFFERATIPROC {

    PFNGLFREEOBJECTBUFFERATIPROC() {
    }

    /**
     * It has one int layout, matching the single buffer parameter of apply, and no return layout
     * because ofVoid is used.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply",
            PFNGLFREEOBJECTBUFFERATIPROC.$DESC);

    public interface Function {

        void apply(int buffer);
    }

    public static MemorySegment allocate(glx.linux.PFNGLFREEOBJECTBUFFERATIPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, scope);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLFREEOBJECTBUFFERATIPROC.$DESC);

    /**
     * Any failure of the downcall, including a type mismatch inside invokeExact, is rethrown as an
     * AssertionError with the original as its cause.
     */
    public static void invoke(MemorySegment funcPtr, int buffer) {
        try {
            DOWN$MH.invokeExact(funcPtr, buffer);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
