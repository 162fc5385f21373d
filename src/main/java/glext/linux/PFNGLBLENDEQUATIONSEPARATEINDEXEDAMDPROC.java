/*
 * Provides a two-way bridge for a void native function that takes three C ints, in the order buf,
 * modeRGB, modeAlpha. One descriptor, shared through descriptor(), defines both the upcall used by
 * allocate and the downcall used by invoke.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBLENDEQUATIONSEPARATEINDEXEDAMDPROC {
    PFNGLBLENDEQUATIONSEPARATEINDEXEDAMDPROC() {}

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glext_h.C_INT, glext_h.C_INT,
            glext_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply",
            PFNGLBLENDEQUATIONSEPARATEINDEXEDAMDPROC.$DESC);

    /**
     * Every call creates a new stub owned by arena, and its address is valid only until arena
     * closes.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker()
            .downcallHandle(PFNGLBLENDEQUATIONSEPARATEINDEXEDAMDPROC.$DESC);

    public static void invoke(MemorySegment funcPtr, int buf, int modeRGB, int modeAlpha) {
        try {
            // If these argument types did not match the handle's type, the call would throw, and
            // the error would surface as an AssertionError.
            DOWN$MH.invokeExact(funcPtr, buf, modeRGB, modeAlpha);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    public interface Function {
        void apply(int buf, int modeRGB, int modeAlpha);
    }
}
