/*
 * Maps a native void function of (int location, long x, long y) onto Java both ways using DESC.
 * invoke calls a supplied pointer through a cached downcall handle, and allocate turns a Function
 * into a native pointer.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLUNIFORM2UI64ARBPROC {
    PFNGLUNIFORM2UI64ARBPROC() { }

    public interface Function {
        void apply(int location, long x, long y);
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            glx_h.C_INT,
            glx_h.C_LONG,
            glx_h.C_LONG
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Each call makes a new stub in arena, and the pointer is valid only until that arena closes.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int location, long x, long y) {
        try {
            // funcPtr is the call target, passed ahead of the arguments because the handle was
            // linked without an address.
            DOWNCALL_HANDLE.invokeExact(funcPtr, location, x, y);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
