/*
 * Wraps a native void function taking two C ints and a pointer, in that order. invoke calls a
 * given pointer with target, id and the address of params, and allocate gives native code a
 * pointer that calls a Function with the same three values.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLEXECUTEPROGRAMNVPROC {

    PFNGLEXECUTEPROGRAMNVPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(glext_h.C_INT, glext_h.C_INT, glext_h.C_POINTER);

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int target, int id, MemorySegment params) {
        try {
            DOWN_MH.invokeExact(funcPtr, target, id, params);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        /**
         * params arrives in apply as a zero-length segment, so it must be reinterpreted to the
         * expected size before access.
         */
        void apply(int target, int id, MemorySegment params);
    }
}
