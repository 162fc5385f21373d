/*
 * Binds a native void function of one long surface argument, for calls from Java through a pointer
 * and for exposing a Java Function to native code.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVDPAUUNREGISTERSURFACENVPROC {

    PFNGLVDPAUUNREGISTERSURFACENVPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_LONG
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    /**
     * Built by glx_h from the Function interface's apply method; allocate binds it to one instance
     * per stub.
     */
    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * {@snippet lang=c :
     * void PFNGLVDPAUUNREGISTERSURFACENVPROC(GLvdpauSurfaceNV surface)
     * }
     */
    public static void invoke(MemorySegment funcPtr,long surface) {
        // invokeExact demands the exact call-site types, here MemorySegment and long with a void
        // result, and its declared Throwable is rethrown as an AssertionError that keeps the
        // cause.
        try {
            DOWN_MH.invokeExact(funcPtr, surface);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * void PFNGLVDPAUUNREGISTERSURFACENVPROC(GLvdpauSurfaceNV surface)
     * }
     */
    public interface Function {

        void apply(long surface);
    }
}
