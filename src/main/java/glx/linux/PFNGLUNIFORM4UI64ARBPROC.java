/*
 * Lets Java call, and provide, a native void function taking an int location followed by four
 * longs. DESC is the one layout behind invoke's downcall and allocate's upcall stub.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLUNIFORM4UI64ARBPROC {
    PFNGLUNIFORM4UI64ARBPROC() { }

    public interface Function {
        void apply(int location, long x, long y, long z, long w);
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            glx_h.C_INT,
            glx_h.C_LONG,
            glx_h.C_LONG,
            glx_h.C_LONG,
            glx_h.C_LONG
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Each call creates a new stub bound to fi in arena; the pointer stops being valid when arena
     * closes.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int location, long x, long y, long z, long w) {
        try {
            // Arguments follow DESC order: funcPtr as target, then location, x, y, z and w.
            DOWNCALL_HANDLE.invokeExact(funcPtr, location, x, y, z, w);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
