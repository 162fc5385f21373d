/*
 * Bridges a native function that takes three ints and a pointer and returns nothing. allocate
 * turns a Java Function into an upcall stub, and invoke calls a native function pointer; both
 * share one descriptor.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public
class PFNGLFRAMEBUFFERSAMPLELOCATIONSFVNVPROC {

    PFNGLFRAMEBUFFERSAMPLELOCATIONSFVNVPROC() {
    }

    /**
     * The layouts follow the parameters of apply and invoke in order: three ints, then the pointer
     * for v.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx_h.C_INT, glx_h.C_INT, glx_h.C_INT,
            glx_h.C_POINTER);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply",
            PFNGLFRAMEBUFFERSAMPLELOCATIONSFVNVPROC.$DESC);

    public interface Function {

        void apply(int target, int start, int count, java.lang.foreign.MemorySegment v);
    }

    /**
     * apply must not let an exception escape. An exception thrown out of an upcall is not passed
     * back to native code, and the Java runtime treats it as fatal.
     */
    public static MemorySegment allocate(glx.linux.PFNGLFRAMEBUFFERSAMPLELOCATIONSFVNVPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, scope);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker()
            .downcallHandle(PFNGLFRAMEBUFFERSAMPLELOCATIONSFVNVPROC.$DESC);

    public static void invoke(MemorySegment funcPtr, int target, int start, int count, MemorySegment v) {
        try {
            DOWN$MH.invokeExact(funcPtr, target, start, count, v);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
