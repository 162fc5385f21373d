/*
 * Calls and exposes a native void function of (int location, int v0, int v1), with DESC as the
 * shared layout. invoke targets a given native pointer, and allocate produces a pointer that runs
 * a Java Function.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLUNIFORM2UIPROC {
    PFNGLUNIFORM2UIPROC() { }

    public interface Function {
        void apply(int location, int v0, int v1);
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            glx_h.C_INT,
            glx_h.C_INT,
            glx_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * The pointer returned is owned by arena and must not be called after the arena closes.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int location, int v0, int v1) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, location, v0, v1);
        } catch (Throwable ex$) {
            // Failures of the native call, including checked exceptions, surface as AssertionError
            // with the cause kept.
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
