/*
 * Connects Java to a native void function of an int location and three floats (v0, v1, v2). invoke
 * calls through a native pointer and allocate turns a Function into one, both using DESC.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLUNIFORM3FARBPROC {
    PFNGLUNIFORM3FARBPROC() { }

    public interface Function {
        void apply(int location, float v0, float v1, float v2);
    }

    /**
     * One int then three floats, in this order; upcall, downcall and descriptor() all share this
     * one layout.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            glx_h.C_INT,
            glx_h.C_FLOAT,
            glx_h.C_FLOAT,
            glx_h.C_FLOAT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub lives in arena, so its pointer is valid only until the arena closes.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int location, float v0, float v1, float v2) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, location, v0, v1, v2);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
