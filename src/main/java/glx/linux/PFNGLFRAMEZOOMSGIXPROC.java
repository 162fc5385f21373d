/*
 * Bridges a native function that takes one int and returns nothing. allocate wraps a Java Function
 * as a native function pointer, and invoke calls a native pointer with factor.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public
class PFNGLFRAMEZOOMSGIXPROC {

    PFNGLFRAMEZOOMSGIXPROC() {
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Created once from the descriptor and reused; allocate binds a receiver to it for each stub.
     */
    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", PFNGLFRAMEZOOMSGIXPROC.$DESC);

    public interface Function {

        void apply(int factor);
    }

    public static MemorySegment allocate(glx.linux.PFNGLFRAMEZOOMSGIXPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, scope);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLFRAMEZOOMSGIXPROC.$DESC);

    /**
     * The int parameter gives the exact call-site type that invokeExact needs.
     */
    public static void invoke(MemorySegment funcPtr, int factor) {
        try {
            DOWN$MH.invokeExact(funcPtr, factor);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
