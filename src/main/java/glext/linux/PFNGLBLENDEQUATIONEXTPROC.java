/*
 * Wraps a native function that takes one int and returns void, in both directions. invoke calls
 * such a function at funcPtr, and allocate produces a native pointer that forwards to
 * Function.apply.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBLENDEQUATIONEXTPROC {
    PFNGLBLENDEQUATIONEXTPROC() {}

    /**
     * There is one C_INT parameter and no return layout, so the downcall type is (MemorySegment,
     * int) returning void.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glext_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply",
            PFNGLBLENDEQUATIONEXTPROC.$DESC);

    /**
     * Each call makes a new stub, even for the same fi, and closing arena frees it, so its address
     * must not be called after that.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLBLENDEQUATIONEXTPROC.$DESC);

    public static void invoke(MemorySegment funcPtr, int mode) {
        try {
            DOWN$MH.invokeExact(funcPtr, mode);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    public interface Function {
        void apply(int mode);
    }
}
