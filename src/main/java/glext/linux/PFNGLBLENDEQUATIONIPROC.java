/*
 * Follows the same pattern for a void native function that takes buf and mode as C ints. One
 * descriptor drives both the upcall handle used by allocate and the downcall handle used by
 * invoke.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBLENDEQUATIONIPROC {
    PFNGLBLENDEQUATIONIPROC() {}

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glext_h.C_INT, glext_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply",
            PFNGLBLENDEQUATIONIPROC.$DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        // The returned stub is a native address that runs fi.apply when it is called, and it stays
        // valid until arena closes.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLBLENDEQUATIONIPROC.$DESC);

    public static void invoke(MemorySegment funcPtr, int buf, int mode) {
        try {
            // The call has no casts, which keeps the exact (MemorySegment, int, int) void type
            // that invokeExact requires.
            DOWN$MH.invokeExact(funcPtr, buf, mode);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    public interface Function {
        void apply(int buf, int mode);
    }
}
