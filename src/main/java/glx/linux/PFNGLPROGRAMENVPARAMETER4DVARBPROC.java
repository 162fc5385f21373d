/*
 * Binds a native void function of two C ints, target and index, and a pointer params. allocate
 * exposes a Java Function as a native pointer, and invoke calls a native pointer with those three
 * arguments. UP_MH and DOWN_MH both derive from DESC.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPROGRAMENVPARAMETER4DVARBPROC {

    PFNGLPROGRAMENVPARAMETER4DVARBPROC() {
        // Should not be called directly
    }

    public static interface Function {
        /**
         * During an upcall, params is a zero-length segment holding the native address, so apply
         * must reinterpret it before reading any values from it.
         */
        void apply(int target, int index, java.lang.foreign.MemorySegment params);
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLPROGRAMENVPARAMETER4DVARBPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLPROGRAMENVPARAMETER4DVARBPROC.Function fn, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fn), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int target, int index, java.lang.foreign.MemorySegment params) {
        try {
            DOWN_MH.invokeExact(funcPtr, target, index, params);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
