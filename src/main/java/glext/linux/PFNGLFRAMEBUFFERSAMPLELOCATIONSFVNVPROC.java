package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLFRAMEBUFFERSAMPLELOCATIONSFVNVPROC)(GLenum target, GLuint start, GLsizei count, const GLfloat *v)
 * }
 */
public class PFNGLFRAMEBUFFERSAMPLELOCATIONSFVNVPROC {

    PFNGLFRAMEBUFFERSAMPLELOCATIONSFVNVPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER
    );

    /**
     * Allocates an upcall stub that forwards native calls to the given implementation.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Invoke the function pointed to by the passed address.
     */
    public static void invoke(MemorySegment funcPtr,int target, int start, int count, java.lang.foreign.MemorySegment v) {
        try {
            // v must hold 2 * count floats, starting at location index start. With start = 2 and
            // count = 3, v needs 6 floats covering locations 2 to 4.
            DOWN_MH.invokeExact(funcPtr, target, start, count, v);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public interface Function {
        /**
         * An exception thrown from apply during a native callback terminates the JVM, so
         * implementations must handle their own errors.
         */
        void apply(int target, int start, int count, java.lang.foreign.MemorySegment v);
    }
}
