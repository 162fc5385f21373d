/*
 * Bridges a native void function pointer that takes one int: allocate wraps a Function as a native
 * address, and invoke calls a native address with marker.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSTOPINSTRUMENTSSGIXPROC {

    PFNGLSTOPINSTRUMENTSSGIXPROC() {
        // Should not be called directly
    }

    public interface Function {
        void apply(int marker);
    }

    /**
     * A single C_INT, so both the upcall and the downcall carry exactly one Java int.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * The handle type is (MemorySegment, int)void; funcPtr supplies the target address since
     * DOWN$MH was created without one.
     */
    public static void invoke(MemorySegment funcPtr,int marker) {
        try {
            DOWN$MH.invokeExact(funcPtr,
                marker);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
