/*
 * Bridges a native function that takes three ints and a pointer and returns nothing. allocate
 * exposes a Java Function as a native function pointer, and invoke calls a native pointer with
 * target, start, count and v.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public
class PFNGLFRAMEBUFFERSAMPLELOCATIONSFVARBPROC {

    PFNGLFRAMEBUFFERSAMPLELOCATIONSFVARBPROC() {
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx_h.C_INT, glx_h.C_INT, glx_h.C_INT,
            glx_h.C_POINTER);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply",
            PFNGLFRAMEBUFFERSAMPLELOCATIONSFVARBPROC.$DESC);

    public interface Function {

        void apply(int target, int start, int count, java.lang.foreign.MemorySegment v);
    }

    /**
     * The stub holds fi bound as the receiver and lives only as long as scope; the address must
     * not be called after the arena closes.
     */
    public static MemorySegment allocate(glx.linux.PFNGLFRAMEBUFFERSAMPLELOCATIONSFVARBPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, scope);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker()
            .downcallHandle(PFNGLFRAMEBUFFERSAMPLELOCATIONSFVARBPROC.$DESC);

    /**
     * v is handed to native code as an address; invoke itself reads nothing from it.
     */
    public static void invoke(MemorySegment funcPtr, int target, int start, int count, MemorySegment v) {
        try {
            DOWN$MH.invokeExact(funcPtr, target, start, count, v);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
