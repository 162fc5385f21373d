/*
 * Binds a native void function taking one pointer to coords, for downcalls through a function
 * pointer and as an upcall stub for a Java Function.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVERTEX2XVOESPROC {

    PFNGLVERTEX2XVOESPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    /**
     * Built from Function.apply and DESC by glx_h; allocate binds it to a particular instance
     * before making a stub.
     */
    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * {@snippet lang=c :
     * void PFNGLVERTEX2XVOESPROC(const GLfixed *coords)
     * }
     */
    public static void invoke(MemorySegment funcPtr,MemorySegment coords) {
        try {
            // invokeExact needs the exact types MemorySegment, MemorySegment and a void result,
            // which this call site fixes; any failure is rethrown as an AssertionError.
            DOWN_MH.invokeExact(funcPtr, coords);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * void PFNGLVERTEX2XVOESPROC(const GLfixed *coords)
     * }
     */
    public interface Function {

        void apply(MemorySegment coords);
    }
}
