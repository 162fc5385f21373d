/*
 * Same shape as its neighbors, with one C int and two pointers. allocate turns a Java Function
 * into a native callback pointer, and invoke calls a native pointer with n, textures and
 * priorities. DESC is shared by UP_MH and DOWN_MH.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPRIORITIZETEXTURESXOESPROC {

    PFNGLPRIORITIZETEXTURESXOESPROC() {
        // Should not be called directly
    }

    public static interface Function {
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

    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLPRIORITIZETEXTURESXOESPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLPRIORITIZETEXTURESXOESPROC.Function fn, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fn), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Only the addresses of textures and priorities cross to native code. Their sizes are not
     * compared with n here, so any size rule belongs to the caller; any Throwable is rethrown as
     * an AssertionError.
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int n, java.lang.foreign.MemorySegment textures, java.lang.foreign.MemorySegment priorities) {
        try {
            DOWN_MH.invokeExact(funcPtr, n, textures, priorities);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
