/*
 * Binds a native void function of two C ints followed by four C floats x, y, z and w. allocate
 * turns a Java Function into a native callback pointer, and invoke calls a native pointer with the
 * six values. Both are built from DESC, which is created once at class load.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPROGRAMENVPARAMETER4FARBPROC {

    PFNGLPROGRAMENVPARAMETER4FARBPROC() {
        // Should not be called directly
    }

    public static interface Function {
        void apply(int target, int index, float x, float y, float z, float w);
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_FLOAT,
        glx_h.C_FLOAT,
        glx_h.C_FLOAT,
        glx_h.C_FLOAT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLPROGRAMENVPARAMETER4FARBPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLPROGRAMENVPARAMETER4FARBPROC.Function fn, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fn), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int target, int index, float x, float y, float z, float w) {
        try {
            // Floats stay floats end to end. Passing doubles to invoke would not compile, and the
            // argument types must match DOWN_MH exactly for invokeExact.
            DOWN_MH.invokeExact(funcPtr, target, index, x, y, z, w);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
