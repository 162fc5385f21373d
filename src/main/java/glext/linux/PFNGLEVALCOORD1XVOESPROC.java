/*
 * Wraps a native void function taking one pointer. invoke passes the address of coords to the
 * pointer it calls, and allocate lets native code call a Function, which receives that pointer as
 * a MemorySegment.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLEVALCOORD1XVOESPROC {

    PFNGLEVALCOORD1XVOESPROC() {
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
            DOWN_MH.invokeExact(funcPtr, coords);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        /**
         * On the upcall side coords arrives as a zero-length segment, so apply must reinterpret it
         * to a known size before reading.
         */
        void apply(MemorySegment coords);
    }
}
