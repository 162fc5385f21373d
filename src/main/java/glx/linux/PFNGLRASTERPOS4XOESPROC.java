package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only binding for a function that takes four GLfixed values, each carried as a 32-bit int.
 */
public class PFNGLRASTERPOS4XOESPROC {

    PFNGLRASTERPOS4XOESPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRASTERPOS4XOESPROC)(GLfixed x, GLfixed y, GLfixed z, GLfixed w)
     * }
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx_h.C_INT, glx_h.C_INT, glx_h.C_INT, glx_h.C_INT);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRASTERPOS4XOESPROC)(GLfixed x, GLfixed y, GLfixed z, GLfixed w)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLRASTERPOS4XOESPROC.Function.class, "apply", $DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRASTERPOS4XOESPROC)(GLfixed x, GLfixed y, GLfixed z, GLfixed w)
     * }
     */
    public static MemorySegment allocate(PFNGLRASTERPOS4XOESPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRASTERPOS4XOESPROC)(GLfixed x, GLfixed y, GLfixed z, GLfixed w)
     * }
     */
    public static void invoke(MemorySegment funcPtr, int x, int y, int z, int w) {
        try {
            // GLfixed is 16.16 fixed point, so 1.0 is passed as 65536 and -0.5 as -32768.
            // invokeExact needs every argument to be statically an int.
            DOWN$MH.invokeExact(funcPtr, x, y, z, w);
        } catch (Throwable ex) {
            // Any Throwable from the call reaches the caller as this unchecked error, including a
            // rejected NULL funcPtr.
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRASTERPOS4XOESPROC)(GLfixed x, GLfixed y, GLfixed z, GLfixed w)
     * }
     */
    public interface Function {

        /**
         * An exception that escapes apply while native code is calling it ends the process, so
         * implementations should catch their own.
         */
        void apply(int x, int y, int z, int w);
    }
}
