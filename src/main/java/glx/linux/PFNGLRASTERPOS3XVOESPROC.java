package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Holds only static members for calling, or supplying to native code, a function that takes one
 * pointer to GLfixed values.
 */
public class PFNGLRASTERPOS3XVOESPROC {

    PFNGLRASTERPOS3XVOESPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRASTERPOS3XVOESPROC)(const GLfixed *coords)
     * }
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx_h.C_POINTER);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRASTERPOS3XVOESPROC)(const GLfixed *coords)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * This reads $DESC while the class initializes, so it must stay below that field's
     * initializer.
     */
    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLRASTERPOS3XVOESPROC.Function.class, "apply", $DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRASTERPOS3XVOESPROC)(const GLfixed *coords)
     * }
     */
    public static MemorySegment allocate(PFNGLRASTERPOS3XVOESPROC.Function fi, Arena arena) {
        // The stub keeps fi reachable, and native code may call it only until arena is closed.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRASTERPOS3XVOESPROC)(const GLfixed *coords)
     * }
     */
    public static void invoke(MemorySegment funcPtr, MemorySegment coords) {
        try {
            // coords must stay alive for the whole call, because the native side reads through it.
            DOWN$MH.invokeExact(funcPtr, coords);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRASTERPOS3XVOESPROC)(const GLfixed *coords)
     * }
     */
    public interface Function {

        void apply(MemorySegment coords);
    }
}
