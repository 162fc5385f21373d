/*
 * Binds a native void function taking one pointer v, for calls through a function pointer and for
 * upcall stubs around a Java Function.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVERTEX3HVNVPROC {

    PFNGLVERTEX3HVNVPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * bindTo makes fi the receiver of apply, so the stub has DESC's shape; the stub is freed when
     * arena closes.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * {@snippet lang=c :
     * void PFNGLVERTEX3HVNVPROC(const GLhalfNV *v)
     * }
     */
    public static void invoke(MemorySegment funcPtr,MemorySegment v) {
        try {
            // The target address comes from funcPtr at each call, so one static handle serves any
            // pointer to this signature.
            DOWN_MH.invokeExact(funcPtr, v);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * void PFNGLVERTEX3HVNVPROC(const GLhalfNV *v)
     * }
     */
    public interface Function {

        void apply(MemorySegment v);
    }
}
