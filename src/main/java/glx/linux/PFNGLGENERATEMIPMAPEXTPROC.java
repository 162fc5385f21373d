/*
 * Bridges a native function that takes one int and returns nothing. allocate wraps a Java Function
 * as a native function pointer, and invoke calls a native pointer with target.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public
class PFNGLGENERATEMIPMAPEXTPROC {

    PFNGLGENERATEMIPMAPEXTPROC() {
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply",
            PFNGLGENERATEMIPMAPEXTPROC.$DESC);

    public interface Function {

        void apply(int target);
    }

    /**
     * Returns a segment whose address native code can call as a one-int void function; it must not
     * be called after scope closes.
     */
    public static MemorySegment allocate(glx.linux.PFNGLGENERATEMIPMAPEXTPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, scope);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLGENERATEMIPMAPEXTPROC.$DESC);

    /**
     * target is passed through unchanged as the single int argument, and any Throwable comes back
     * as an AssertionError.
     */
    public static void invoke(MemorySegment funcPtr, int target) {
        try {
            DOWN$MH.invokeExact(funcPtr, target);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
