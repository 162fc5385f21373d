/*
 * Binds a native void function taking one int, for calls through a function pointer and for upcall
 * stubs around a Java Function.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVERTEX2XOESPROC {

    /**
     * Package-private and empty; the class is used only through its static members.
     */
    PFNGLVERTEX2XOESPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Each call makes a new stub, so two calls with the same fi give two addresses, each freed
     * when its own arena closes.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * {@snippet lang=c :
     * void PFNGLVERTEX2XOESPROC(GLfixed x)
     * }
     */
    public static void invoke(MemorySegment funcPtr,int x) {
        try {
            DOWN_MH.invokeExact(funcPtr, x);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * void PFNGLVERTEX2XOESPROC(GLfixed x)
     * }
     */
    public interface Function {

        /**
         * Runs on the native thread that calls the stub, receiving the int that native code
         * passed.
         */
        void apply(int x);
    }
}
