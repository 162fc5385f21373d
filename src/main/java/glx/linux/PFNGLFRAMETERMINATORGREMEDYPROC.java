/*
 * Bridges a native function with no arguments and no result. allocate exposes a Java Function as a
 * native function pointer, and invoke calls such a pointer.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public
class PFNGLFRAMETERMINATORGREMEDYPROC {

    /**
     * The constructor is package-private and empty, so outside glx.linux the class is reached only
     * through its static members.
     */
    PFNGLFRAMETERMINATORGREMEDYPROC() {
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid();

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply",
            PFNGLFRAMETERMINATORGREMEDYPROC.$DESC);

    public interface Function {

        void apply();
    }

    public static MemorySegment allocate(glx.linux.PFNGLFRAMETERMINATORGREMEDYPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, scope);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker()
            .downcallHandle(PFNGLFRAMETERMINATORGREMEDYPROC.$DESC);

    /**
     * funcPtr must point to a native function of this no-argument void shape, because a downcall
     * handle cannot check the target's signature.
     */
    public static void invoke(MemorySegment funcPtr) {
        try {
            DOWN$MH.invokeExact(funcPtr);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
