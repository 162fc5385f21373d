/*
 * Bridges a native void function pointer with two int arguments: allocate exposes a Function as a
 * native address, invoke calls a native address with xbits then ybits. Both directions use $DESC,
 * so argument order is fixed by it.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSUBPIXELPRECISIONBIASNVPROC {

    PFNGLSUBPIXELPRECISIONBIASNVPROC() {
        // Should not be called directly
    }

    public interface Function {
        void apply(int xbits, int ybits);
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * The returned address is valid only while arena is open; calls through it run fi.apply.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(MemorySegment funcPtr,int xbits, int ybits) {
        try {
            // Exact type (MemorySegment, int, int)void, with funcPtr as the target address.
            DOWN$MH.invokeExact(funcPtr,
                xbits,
                ybits);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
