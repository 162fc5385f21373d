/*
 * Bridges a native void function of two C floats in both directions. allocate exposes a Java
 * Function as a native function pointer, and invoke calls one from Java.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPATHSTENCILDEPTHOFFSETNVPROC {
    PFNGLPATHSTENCILDEPTHOFFSETNVPROC() {}

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_FLOAT,
        glext_h.C_FLOAT
    );

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLPATHSTENCILDEPTHOFFSETNVPROC.$DESC);

    public static MemorySegment allocate(PFNGLPATHSTENCILDEPTHOFFSETNVPROC.Function fi, Arena arena) {
        // Closing arena invalidates the returned pointer, so native code must not call it after
        // that.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    public static interface Function {
        void apply(float factor, float units);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(MemorySegment funcPtr,float factor, float units) {
        try {
            // factor and units pass through unchanged as Java floats, matching the two C_FLOAT
            // entries in $DESC.
            DOWN$MH.invokeExact(funcPtr, factor, units);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
