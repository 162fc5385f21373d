/*
 * Wraps a native void function of (int location, long x, long y, long z, long w) for use from
 * Java, both as an outgoing call via invoke and as a Java-backed native pointer via allocate,
 * typed by DESC.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLUNIFORM4I64NVPROC {
    PFNGLUNIFORM4I64NVPROC() { }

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

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int location, long x, long y, long z, long w) {
        try {
            // The downcall handle has no bound address, so funcPtr selects the target.
            DOWNCALL_HANDLE.invokeExact(funcPtr, location, x, y, z, w);
        } catch (Throwable ex$) {
            // Every Throwable, checked or unchecked, becomes an AssertionError carrying it.
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
