/*
 * Handles a void native function that takes two C ints, buf and mode. invoke calls such a function
 * at a given address, and allocate wraps a Java Function as a native function of that shape.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBLENDEQUATIONINDEXEDAMDPROC {
    PFNGLBLENDEQUATIONINDEXEDAMDPROC() {}

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glext_h.C_INT, glext_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Resolved once from Function.apply with $DESC, then bound to the given instance in each
     * allocate call.
     */
    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply",
            PFNGLBLENDEQUATIONINDEXEDAMDPROC.$DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker()
            .downcallHandle(PFNGLBLENDEQUATIONINDEXEDAMDPROC.$DESC);

    public static void invoke(MemorySegment funcPtr, int buf, int mode) {
        try {
            DOWN$MH.invokeExact(funcPtr, buf, mode);
            return;
        } catch (Throwable ex$) {
            // Any Throwable, checked or not, is rethrown as an AssertionError with the original as
            // its cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    public interface Function {
        void apply(int buf, int mode);
    }
}
