/*
 * Bridges a void native function that takes two C ints, modeRGB then modeA. allocate turns a
 * Function into a callable native address scoped to an arena. invoke calls any native address that
 * has this signature.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBLENDEQUATIONSEPARATEATIPROC {
    PFNGLBLENDEQUATIONSEPARATEATIPROC() {}

    /**
     * Two C_INT layouts with ofVoid give the Java types (int, int) and no result, and apply and
     * invoke both mirror that.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glext_h.C_INT, glext_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply",
            PFNGLBLENDEQUATIONSEPARATEATIPROC.$DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker()
            .downcallHandle(PFNGLBLENDEQUATIONSEPARATEATIPROC.$DESC);

    public static void invoke(MemorySegment funcPtr, int modeRGB, int modeA) {
        try {
            DOWN$MH.invokeExact(funcPtr, modeRGB, modeA);
            return;
        } catch (Throwable ex$) {
            // Wrapping the Throwable in AssertionError keeps invoke free of a throws clause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    public interface Function {
        void apply(int modeRGB, int modeA);
    }
}
