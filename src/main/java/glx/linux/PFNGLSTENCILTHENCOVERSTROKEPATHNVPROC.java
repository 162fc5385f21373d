package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Bridges a native void function pointer of four ints: allocate turns a Function into a native
 * address, invoke calls a native address with path, reference, mask and coverMode in $DESC order.
 */
public class PFNGLSTENCILTHENCOVERSTROKEPATHNVPROC {

    PFNGLSTENCILTHENCOVERSTROKEPATHNVPROC() {
        // Should not be called directly
    }

    public interface Function {
        void apply(int path, int reference, int mask, int coverMode);
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Tied to Function.apply and $DESC, so the int count in apply must match the four C_INT
     * layouts.
     */
    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(MemorySegment funcPtr,int path, int reference, int mask, int coverMode) {
        try {
            // Handle type is (MemorySegment, int, int, int, int)void with funcPtr first; any
            // mismatch fails here and becomes an AssertionError.
            DOWN$MH.invokeExact(funcPtr,
                path,
                reference,
                mask,
                coverMode);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
