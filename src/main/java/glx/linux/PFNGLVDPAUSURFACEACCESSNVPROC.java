/*
 * Binds a native void function taking a long surface and an int access value, both for calls from
 * Java through a function pointer and as an upcall stub that lets native code run a Java Function.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVDPAUSURFACEACCESSNVPROC {

    PFNGLVDPAUSURFACEACCESSNVPROC() {
        // Should not be called directly
    }

    /**
     * Declared before both handles, since static fields initialize in textual order and both
     * handles are built from it.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_LONG,
        glx_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * bindTo fixes fi as the receiver of apply, so the stub has DESC's shape; its address stays
     * valid only while arena is open.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * {@snippet lang=c :
     * void PFNGLVDPAUSURFACEACCESSNVPROC(GLvdpauSurfaceNV surface, GLenum access)
     * }
     */
    public static void invoke(MemorySegment funcPtr,long surface, int access) {
        try {
            DOWN_MH.invokeExact(funcPtr, surface, access);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * void PFNGLVDPAUSURFACEACCESSNVPROC(GLvdpauSurfaceNV surface, GLenum access)
     * }
     */
    public interface Function {

        void apply(long surface, int access);
    }
}
