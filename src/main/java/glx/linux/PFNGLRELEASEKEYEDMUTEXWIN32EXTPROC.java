package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * memory is a GLuint carried as a signed int. key is a GLuint64 carried as a signed long, so keys
 * of 2^63 or more appear negative.
 */
public class PFNGLRELEASEKEYEDMUTEXWIN32EXTPROC {

    PFNGLRELEASEKEYEDMUTEXWIN32EXTPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef GLboolean (*PFNGLRELEASEKEYEDMUTEXWIN32EXTPROC)(GLuint memory, GLuint64 key)
     * }
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.of(glx_h.C_CHAR, glx_h.C_INT, glx_h.C_LONG);

    /**
     * {@snippet lang=c :
     * typedef GLboolean (*PFNGLRELEASEKEYEDMUTEXWIN32EXTPROC)(GLuint memory, GLuint64 key)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLRELEASEKEYEDMUTEXWIN32EXTPROC.Function.class, "apply", $DESC);

    /**
     * {@snippet lang=c :
     * typedef GLboolean (*PFNGLRELEASEKEYEDMUTEXWIN32EXTPROC)(GLuint memory, GLuint64 key)
     * }
     */
    public static MemorySegment allocate(PFNGLRELEASEKEYEDMUTEXWIN32EXTPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * typedef GLboolean (*PFNGLRELEASEKEYEDMUTEXWIN32EXTPROC)(GLuint memory, GLuint64 key)
     * }
     */
    public static byte invoke(MemorySegment funcPtr, int memory, long key) {
        try {
            // The cast to byte is required. Without it, invokeExact sees an Object return type,
            // and the call fails at run time with the error below. Treat 0 as false.
            return (byte) DOWN$MH.invokeExact(funcPtr, memory, key);
        } catch (Throwable ex) {
            // Any failure, including a mismatched signature, surfaces here as an unchecked error.
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef GLboolean (*PFNGLRELEASEKEYEDMUTEXWIN32EXTPROC)(GLuint memory, GLuint64 key)
     * }
     */
    public interface Function {

        /**
         * The returned byte goes back to native code as a GLboolean. Return 0 for false and 1 for
         * true.
         */
        byte apply(int memory, long key);
    }
}
