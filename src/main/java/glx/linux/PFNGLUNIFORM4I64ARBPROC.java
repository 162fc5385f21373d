/*
 * Connects Java with a native void function of an int location and four long values (x, y, z, w).
 * invoke calls a native pointer through a downcall handle built once, allocate exposes a Function,
 * and DESC types both.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLUNIFORM4I64ARBPROC {
    PFNGLUNIFORM4I64ARBPROC() { }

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
        // The returned pointer runs fi.apply when called natively, but only while arena stays
        // open.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int location, long x, long y, long z, long w) {
        try {
            // funcPtr must address a function matching DESC; it is the target, not a data
            // argument.
            DOWNCALL_HANDLE.invokeExact(funcPtr, location, x, y, z, w);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
