/*
 * Adapts a void native function that takes four C floats. allocate lets native code call a Java
 * Function through a stub tied to an arena. invoke calls a native address with the four values in
 * red, green, blue, alpha order.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBLENDCOLOREXTPROC {
    PFNGLBLENDCOLOREXTPROC() {}

    /**
     * Each C_FLOAT maps to a Java float, so apply and invoke take float parameters, and changing a
     * layout here also changes the type that invokeExact expects.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glext_h.C_FLOAT, glext_h.C_FLOAT,
            glext_h.C_FLOAT, glext_h.C_FLOAT);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply",
            PFNGLBLENDCOLOREXTPROC.$DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLBLENDCOLOREXTPROC.$DESC);

    public static void invoke(MemorySegment funcPtr, float red, float green, float blue, float alpha) {
        try {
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
