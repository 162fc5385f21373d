/*
 * Bridges a native function that takes two ints and returns nothing. allocate builds an upcall
 * stub from a Java Function, and invoke calls a native function pointer with framebuffer and mode.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public
class PFNGLFRAMEBUFFERREADBUFFEREXTPROC {

    PFNGLFRAMEBUFFERREADBUFFEREXTPROC() {
    }

    /**
     * ofVoid leaves out a return layout, matching the void apply and invoke, and the two layouts
     * pair in order with framebuffer and mode.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx_h.C_INT, glx_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply",
            PFNGLFRAMEBUFFERREADBUFFEREXTPROC.$DESC);

    public interface Function {

        void apply(int framebuffer, int mode);
    }

    public static MemorySegment allocate(glx.linux.PFNGLFRAMEBUFFERREADBUFFEREXTPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, scope);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker()
            .downcallHandle(PFNGLFRAMEBUFFERREADBUFFEREXTPROC.$DESC);

    /**
     * Keeping the call a bare statement gives it a void call-site type, which matches the
     * descriptor as invokeExact requires.
     */
    public static void invoke(MemorySegment funcPtr, int framebuffer, int mode) {
        try {
            DOWN$MH.invokeExact(funcPtr, framebuffer, mode);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
