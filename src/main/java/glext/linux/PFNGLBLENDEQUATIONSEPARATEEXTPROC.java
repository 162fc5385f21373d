/*
 * Adapts a void native function that takes two C ints, modeRGB and modeAlpha, for calls in both
 * directions. $DESC is the single source of the signature: descriptor() returns it, and both
 * handles are built from it when the class initializes.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBLENDEQUATIONSEPARATEEXTPROC {
    PFNGLBLENDEQUATIONSEPARATEEXTPROC() {}

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glext_h.C_INT, glext_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply",
            PFNGLBLENDEQUATIONSEPARATEEXTPROC.$DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * The handle takes the function address as an extra first argument, which is why invoke passes
     * funcPtr ahead of the two ints.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker()
            .downcallHandle(PFNGLBLENDEQUATIONSEPARATEEXTPROC.$DESC);

    public static void invoke(MemorySegment funcPtr, int modeRGB, int modeAlpha) {
        try {
            DOWN$MH.invokeExact(funcPtr, modeRGB, modeAlpha);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    public interface Function {
        void apply(int modeRGB, int modeAlpha);
    }
}
