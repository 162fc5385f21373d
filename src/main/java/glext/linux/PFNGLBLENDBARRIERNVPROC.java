/*
 * Has the same zero-argument, void-returning shape as its siblings: allocate wraps a Function as a
 * native pointer, and invoke calls a native pointer.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBLENDBARRIERNVPROC {
    PFNGLBLENDBARRIERNVPROC() {}

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid();

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply",
            PFNGLBLENDBARRIERNVPROC.$DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLBLENDBARRIERNVPROC.$DESC);

    public static void invoke(MemorySegment funcPtr) {
        try {
            DOWN$MH.invokeExact(funcPtr);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    public interface Function {
        void apply();
    }
}
