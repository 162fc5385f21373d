/*
 * Same two-way binding for a native void function of two C floats, factor then bias. UP_MH and
 * DOWN_MH are both built from DESC. allocate turns a Java Function into a callable native pointer,
 * and invoke calls a native pointer with the two floats.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPOLYGONOFFSETEXTPROC {

    PFNGLPOLYGONOFFSETEXTPROC() {
        // Should not be called directly
    }

    public static interface Function {
        void apply(float factor, float bias);
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_FLOAT,
        glx_h.C_FLOAT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLPOLYGONOFFSETEXTPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLPOLYGONOFFSETEXTPROC.Function fn, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fn), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * invokeExact demands exact types, so both values must be Java floats; any Throwable, checked
     * or not, surfaces as an AssertionError that carries it as the cause.
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, float factor, float bias) {
        try {
            DOWN_MH.invokeExact(funcPtr, factor, bias);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
