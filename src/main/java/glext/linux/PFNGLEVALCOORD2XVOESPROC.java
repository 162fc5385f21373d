/*
 * Bridges a native void function of one pointer argument between Java and native code, through
 * invoke for outgoing calls and allocate for callbacks, both typed by the single descriptor DESC.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLEVALCOORD2XVOESPROC {

    PFNGLEVALCOORD2XVOESPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(glext_h.C_POINTER);

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, MemorySegment coords) {
        try {
            // coords must be a native segment whose arena is still open; the linker rejects heap
            // segments here, since only an address is passed.
            DOWN_MH.invokeExact(funcPtr, coords);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(MemorySegment coords);
    }
}
