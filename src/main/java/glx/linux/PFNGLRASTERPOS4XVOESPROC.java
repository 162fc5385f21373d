package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only binding for a function that reads GLfixed values through a single pointer.
 */
public class PFNGLRASTERPOS4XVOESPROC {

    PFNGLRASTERPOS4XVOESPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRASTERPOS4XVOESPROC)(const GLfixed *coords)
     * }
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx_h.C_POINTER);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRASTERPOS4XVOESPROC)(const GLfixed *coords)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLRASTERPOS4XVOESPROC.Function.class, "apply", $DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRASTERPOS4XVOESPROC)(const GLfixed *coords)
     * }
     */
    public static MemorySegment allocate(PFNGLRASTERPOS4XVOESPROC.Function fi, Arena arena) {
        // The returned pointer is valid only while arena is open. After arena closes, native code
        // must not call it.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRASTERPOS4XVOESPROC)(const GLfixed *coords)
     * }
     */
    public static void invoke(MemorySegment funcPtr, MemorySegment coords) {
        try {
            // The parameter types here must match $DESC exactly. If either one changes alone,
            // every call fails with the error below.
            DOWN$MH.invokeExact(funcPtr, coords);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRASTERPOS4XVOESPROC)(const GLfixed *coords)
     * }
     */
    public interface Function {

        void apply(MemorySegment coords);
    }
}
