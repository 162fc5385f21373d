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

public class PFNGLVERTEX2HVNVPROC {

    PFNGLVERTEX2HVNVPROC() {
        // Should not be called directly
    }

    /**
     * Shared by descriptor(), the upcall handle and the downcall handle, so both call directions
     * use one layout; it comes first because static fields initialize in textual order.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * {@snippet lang=c :
     * void PFNGLVERTEX2HVNVPROC(const GLhalfNV *v)
     * }
     */
    public static void invoke(MemorySegment funcPtr,MemorySegment v) {
        try {
            // Any Throwable from the call ends as an AssertionError with the original as cause.
            DOWN_MH.invokeExact(funcPtr, v);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * void PFNGLVERTEX2HVNVPROC(const GLhalfNV *v)
     * }
     */
    public interface Function {

        void apply(MemorySegment v);
    }
}
