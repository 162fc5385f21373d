/*
 * Bridges a void native function that takes four C ints, in the same order as apply's red, green,
 * blue and alpha. descriptor() exposes the shared $DESC, and allocate and invoke build on it in
 * opposite directions.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBLENDCOLORXOESPROC {
    PFNGLBLENDCOLORXOESPROC() {}

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glext_h.C_INT, glext_h.C_INT,
            glext_h.C_INT, glext_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply",
            PFNGLBLENDCOLORXOESPROC.$DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLBLENDCOLORXOESPROC.$DESC);

    /**
     * Each int is passed unconverted as a 32-bit C int, and funcPtr must address a native function
     * of exactly this shape.
     */
    public static void invoke(MemorySegment funcPtr, int red, int green, int blue, int alpha) {
        try {
            DOWN$MH.invokeExact(funcPtr, red, green, blue, alpha);
            return;
        } catch (Throwable ex$) {
            // If the call fails, the failure surfaces as an AssertionError that wraps the cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    public interface Function {
        void apply(int red, int green, int blue, int alpha);
    }
}
