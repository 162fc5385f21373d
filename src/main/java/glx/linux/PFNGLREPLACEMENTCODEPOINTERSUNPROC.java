package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * type is a GLenum and stride a GLsizei, both 32-bit ints. pointer is the address of an array of
 * pointers.
 */
public class PFNGLREPLACEMENTCODEPOINTERSUNPROC {

    PFNGLREPLACEMENTCODEPOINTERSUNPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREPLACEMENTCODEPOINTERSUNPROC)(GLenum type, GLsizei stride, const void **pointer)
     * }
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx_h.C_INT, glx_h.C_INT, glx_h.C_POINTER);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREPLACEMENTCODEPOINTERSUNPROC)(GLenum type, GLsizei stride, const void **pointer)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Reads $DESC during class initialization, so it must stay below that field.
     */
    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLREPLACEMENTCODEPOINTERSUNPROC.Function.class, "apply", $DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREPLACEMENTCODEPOINTERSUNPROC)(GLenum type, GLsizei stride, const void **pointer)
     * }
     */
    public static MemorySegment allocate(PFNGLREPLACEMENTCODEPOINTERSUNPROC.Function fi, Arena arena) {
        // The stub and fi remain usable only while arena is open.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREPLACEMENTCODEPOINTERSUNPROC)(GLenum type, GLsizei stride, const void **pointer)
     * }
     */
    public static void invoke(MemorySegment funcPtr, int type, int stride, MemorySegment pointer) {
        try {
            // pointer is passed as given. The caller builds the array of addresses and keeps it,
            // and every memory it points to, alive for the call.
            DOWN$MH.invokeExact(funcPtr, type, stride, pointer);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREPLACEMENTCODEPOINTERSUNPROC)(GLenum type, GLsizei stride, const void **pointer)
     * }
     */
    public interface Function {

        /**
         * pointer is a raw address. Its elements must be read as addresses before they are
         * followed.
         */
        void apply(int type, int stride, MemorySegment pointer);
    }
}
