/*
 * Binds a native void function taking a C int n and two pointers, textures and priorities.
 * allocate exposes a Java Function as a native pointer, and invoke calls a native pointer, passing
 * the segments as addresses. Both directions use DESC, so the int, pointer, pointer order must
 * match apply and invoke.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPRIORITIZETEXTURESEXTPROC {

    PFNGLPRIORITIZETEXTURESEXTPROC() {
        // Should not be called directly
    }

    public static interface Function {
        /**
         * In an upcall, textures and priorities arrive as zero-length address segments that must
         * be reinterpreted before reading; nothing here checks them against n.
         */
        void apply(int n, java.lang.foreign.MemorySegment textures, java.lang.foreign.MemorySegment priorities);
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_POINTER,
        glx_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLPRIORITIZETEXTURESEXTPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLPRIORITIZETEXTURESEXTPROC.Function fn, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fn), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int n, java.lang.foreign.MemorySegment textures, java.lang.foreign.MemorySegment priorities) {
        try {
            DOWN_MH.invokeExact(funcPtr, n, textures, priorities);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
