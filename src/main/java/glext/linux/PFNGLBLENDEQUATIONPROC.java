/*
 * Wraps a void native function that takes one C int, mode, in both directions, using the shared
 * $DESC and the Function callback interface.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBLENDEQUATIONPROC {
    /**
     * The constructor is package-private, so only code in this package can create an instance, and
     * all the useful members are static.
     */
    PFNGLBLENDEQUATIONPROC() {}

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glext_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply",
            PFNGLBLENDEQUATIONPROC.$DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLBLENDEQUATIONPROC.$DESC);

    public static void invoke(MemorySegment funcPtr, int mode) {
        try {
            // mode goes to the native function unchanged, and the handle itself carries no
            // address, so funcPtr supplies it.
            DOWN$MH.invokeExact(funcPtr, mode);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    public interface Function {
        void apply(int mode);
    }
}
