package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * rc is a GLuint carried as a signed int. The six GLfloat values are carried as 32-bit floats.
 */
public class PFNGLREPLACEMENTCODEUICOLOR3FVERTEX3FSUNPROC {

    PFNGLREPLACEMENTCODEUICOLOR3FVERTEX3FSUNPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREPLACEMENTCODEUICOLOR3FVERTEX3FSUNPROC)(GLuint rc, GLfloat r, GLfloat g, GLfloat b, GLfloat x, GLfloat y, GLfloat z)
     * }
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx_h.C_INT, glx_h.C_FLOAT, glx_h.C_FLOAT, glx_h.C_FLOAT, glx_h.C_FLOAT, glx_h.C_FLOAT, glx_h.C_FLOAT);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREPLACEMENTCODEUICOLOR3FVERTEX3FSUNPROC)(GLuint rc, GLfloat r, GLfloat g, GLfloat b, GLfloat x, GLfloat y, GLfloat z)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Reads $DESC during initialization. The linker rejects apply unless its seven parameters
     * match $DESC in type and order.
     */
    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLREPLACEMENTCODEUICOLOR3FVERTEX3FSUNPROC.Function.class, "apply", $DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREPLACEMENTCODEUICOLOR3FVERTEX3FSUNPROC)(GLuint rc, GLfloat r, GLfloat g, GLfloat b, GLfloat x, GLfloat y, GLfloat z)
     * }
     */
    public static MemorySegment allocate(PFNGLREPLACEMENTCODEUICOLOR3FVERTEX3FSUNPROC.Function fi, Arena arena) {
        // The stub keeps fi alive and may be called only while arena is open.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREPLACEMENTCODEUICOLOR3FVERTEX3FSUNPROC)(GLuint rc, GLfloat r, GLfloat g, GLfloat b, GLfloat x, GLfloat y, GLfloat z)
     * }
     */
    public static void invoke(MemorySegment funcPtr, int rc, float r, float g, float b, float x, float y, float z) {
        try {
            // Order matters: rc, then r, g, b, then x, y, z. Swapping any two floats still
            // type-checks but sends wrong values. An rc above 2147483647 appears negative.
            DOWN$MH.invokeExact(funcPtr, rc, r, g, b, x, y, z);
        } catch (Throwable ex) {
            // Any failure, including a rejected NULL funcPtr, surfaces as this unchecked error.
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLREPLACEMENTCODEUICOLOR3FVERTEX3FSUNPROC)(GLuint rc, GLfloat r, GLfloat g, GLfloat b, GLfloat x, GLfloat y, GLfloat z)
     * }
     */
    public interface Function {

        /**
         * An exception that escapes apply during a native call ends the process, so
         * implementations should handle their own.
         */
        void apply(int rc, float r, float g, float b, float x, float y, float z);
    }
}
