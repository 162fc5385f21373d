/*
 * Binds a native void function taking two C ints, factor and units, for calls both ways. DESC
 * fixes that signature once. UP_MH wraps a Java Function for allocate, and DOWN_MH, which takes
 * the target address as its first argument, serves invoke.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPOLYGONOFFSETXOESPROC {

    PFNGLPOLYGONOFFSETXOESPROC() {
        // Should not be called directly
    }

    public static interface Function {
        void apply(int factor, int units);
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    /**
     * Obtained through glx_h.upcallHandle from Function's apply method and DESC; it stays unbound
     * until allocate supplies a receiver.
     */
    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLPOLYGONOFFSETXOESPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLPOLYGONOFFSETXOESPROC.Function fn, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fn), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int factor, int units) {
        try {
            DOWN_MH.invokeExact(funcPtr, factor, units);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
