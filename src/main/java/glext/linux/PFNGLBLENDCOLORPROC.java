/*
 * Uses the same four-float, void signature as the EXT variant, but has its own handles. Native
 * code reaches Java through the stub from allocate, and Java reaches native code through invoke.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBLENDCOLORPROC {
    PFNGLBLENDCOLORPROC() {}

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glext_h.C_FLOAT, glext_h.C_FLOAT,
            glext_h.C_FLOAT, glext_h.C_FLOAT);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLBLENDCOLORPROC.$DESC);

    /**
     * bindTo fixes fi as the receiver, so the four floats given to the stub arrive directly in
     * fi.apply, and the stub lives as long as arena.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLBLENDCOLORPROC.$DESC);

    public static void invoke(MemorySegment funcPtr, float red, float green, float blue, float alpha) {
        try {
            // The arguments are passed through unchanged, with no range checks on the floats.
            DOWN$MH.invokeExact(funcPtr, red, green, blue, alpha);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    public interface Function {
        void apply(float red, float green, float blue, float alpha);
    }
}
