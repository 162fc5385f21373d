/*
 * Bridges a native function that takes three ints and returns nothing. allocate turns a Java
 * Function into a native function pointer, and invoke calls one through a downcall handle.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public
class PFNGLFRAMEBUFFERPARAMETERIPROC {

    /**
     * The constructor is package-private and empty, so code outside glx.linux reaches this class
     * only through its static members.
     */
    PFNGLFRAMEBUFFERPARAMETERIPROC() {
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx_h.C_INT, glx_h.C_INT, glx_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply",
            PFNGLFRAMEBUFFERPARAMETERIPROC.$DESC);

    public interface Function {

        void apply(int target, int pname, int param);
    }

    public static MemorySegment allocate(glx.linux.PFNGLFRAMEBUFFERPARAMETERIPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, scope);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker()
            .downcallHandle(PFNGLFRAMEBUFFERPARAMETERIPROC.$DESC);

    /**
     * Every Throwable from the downcall, checked or not, reaches the caller wrapped in an
     * AssertionError, so invoke declares no exceptions.
     */
    public static void invoke(MemorySegment funcPtr, int target, int pname, int param) {
        try {
            DOWN$MH.invokeExact(funcPtr, target, pname, param);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
