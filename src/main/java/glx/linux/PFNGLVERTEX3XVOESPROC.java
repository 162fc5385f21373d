/*
 * Binds a native void function taking one pointer to coords, both for downcalls through a function
 * pointer and as an upcall stub wrapping a Java Function.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVERTEX3XVOESPROC {

    PFNGLVERTEX3XVOESPROC() {
        // Should not be called directly
    }

    /**
     * Declared before the handles that use it, since static fields initialize in textual order.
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
     * void PFNGLVERTEX3XVOESPROC(const GLfixed *coords)
     * }
     */
    public static void invoke(MemorySegment funcPtr,MemorySegment coords) {
        try {
            // Exceptions of any kind from the call, including a type mismatch in invokeExact, come
            // back as an AssertionError holding the cause.
            DOWN_MH.invokeExact(funcPtr, coords);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * void PFNGLVERTEX3XVOESPROC(const GLfixed *coords)
     * }
     */
    public interface Function {

        void apply(MemorySegment coords);
    }
}
