/*
 * Gives Java access to a native void function of three ints (location, v0, v1) and lets Java
 * supply one. invoke goes out through a pointer and allocate comes in via an upcall stub, both
 * matching DESC.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLUNIFORM2UIEXTPROC {
    PFNGLUNIFORM2UIEXTPROC() { }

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

    public static MemorySegment allocate(Function fi, Arena arena) {
        // Binding fi as receiver of apply yields the target; the stub belongs to arena and dies
        // with it.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int location, int v0, int v1) {
        try {
            // The first argument, funcPtr, chooses which native function runs, since
            // DOWNCALL_HANDLE has no fixed address.
            DOWNCALL_HANDLE.invokeExact(funcPtr, location, v0, v1);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
