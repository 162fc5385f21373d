/*
 * Links a native void function of an int location and three doubles (x, y, z) to Java. DESC gives
 * the layout, invoke calls a native pointer with it, and allocate wraps a Function as a native
 * pointer.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLUNIFORM3DPROC {
    PFNGLUNIFORM3DPROC() { }

    public interface Function {
        void apply(int location, double x, double y, double z);
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            glx_h.C_INT,
            glx_h.C_DOUBLE,
            glx_h.C_DOUBLE,
            glx_h.C_DOUBLE
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    /**
     * Looked up once for apply on Function and reused; allocate binds it per instance.
     */
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int location, double x, double y, double z) {
        try {
            // funcPtr goes first as the target address, followed by location and the three
            // doubles.
            DOWNCALL_HANDLE.invokeExact(funcPtr, location, x, y, z);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
