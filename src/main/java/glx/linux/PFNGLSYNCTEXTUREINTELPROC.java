/*
 * Bridges a native void function pointer that takes one int: allocate wraps a Function as a native
 * address, and invoke calls a native address with texture.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSYNCTEXTUREINTELPROC {

    PFNGLSYNCTEXTUREINTELPROC() {
        // Should not be called directly
    }

    public interface Function {
        void apply(int texture);
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * fi becomes the receiver of apply; the stub is freed together with arena.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(MemorySegment funcPtr,int texture) {
        try {
            // The handle type is (MemorySegment, int)void; failures are rethrown as
            // AssertionError.
            DOWN$MH.invokeExact(funcPtr,
                texture);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
