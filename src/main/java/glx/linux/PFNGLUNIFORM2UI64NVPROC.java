/*
 * Bridges a native void function taking an int location and two long values. DESC defines its
 * layout, invoke calls it through a native pointer, and allocate lets native code call a Java
 * Function instead.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLUNIFORM2UI64NVPROC {
    PFNGLUNIFORM2UI64NVPROC() { }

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

    /**
     * Built once when the class initializes and shared by every allocate call.
     */
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int location, long x, long y) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, location, x, y);
        } catch (Throwable ex$) {
            // Any Throwable from the downcall is rethrown as an AssertionError that keeps it as
            // the cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
