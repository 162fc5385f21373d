/*
 * Bridges a native function that takes two ints and returns nothing, in both directions. allocate
 * turns a Java Function into a native function pointer, and invoke calls such a pointer. Both
 * directions are built from the one descriptor.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public
class PFNGLFRAMEBUFFERDRAWBUFFEREXTPROC {

    PFNGLFRAMEBUFFERDRAWBUFFEREXTPROC() {
    }

    /**
     * Declared above UP$MH and DOWN$MH because their initializers read it. Static fields
     * initialize in text order, so placing it below them would leave them seeing null.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx_h.C_INT, glx_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply",
            PFNGLFRAMEBUFFERDRAWBUFFEREXTPROC.$DESC);

    public interface Function {

        void apply(int framebuffer, int mode);
    }

    public static MemorySegment allocate(glx.linux.PFNGLFRAMEBUFFERDRAWBUFFEREXTPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, scope);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker()
            .downcallHandle(PFNGLFRAMEBUFFERDRAWBUFFEREXTPROC.$DESC);

    public static void invoke(MemorySegment funcPtr, int framebuffer, int mode) {
        try {
            DOWN$MH.invokeExact(funcPtr, framebuffer, mode);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
