/*
 * Bridges a native void function of three C floats in both directions. allocate binds a Java
 * Function to UP_MH and hands back a native stub, and invoke sends factor, units and clamp through
 * DOWN_MH to any native address of that shape. Both handles come from the single DESC, so the two
 * sides share one signature.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPOLYGONOFFSETCLAMPPROC {

    PFNGLPOLYGONOFFSETCLAMPPROC() {
        // Should not be called directly
    }

    public static interface Function {
        void apply(float factor, float units, float clamp);
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_FLOAT,
        glx_h.C_FLOAT,
        glx_h.C_FLOAT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLPOLYGONOFFSETCLAMPPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLPOLYGONOFFSETCLAMPPROC.Function fn, Arena arena) {
        // The returned pointer is valid only while arena stays open, and closing the arena frees
        // the stub.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fn), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr, float factor, float units, float clamp) {
        try {
            DOWN_MH.invokeExact(funcPtr, factor, units, clamp);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
