package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLFRAMEBUFFERSAMPLELOCATIONSFVARBPROC)(GLenum target, GLuint start, GLsizei count, const GLfloat *v)
 * }
 */
public class PFNGLFRAMEBUFFERSAMPLELOCATIONSFVARBPROC {

    PFNGLFRAMEBUFFERSAMPLELOCATIONSFVARBPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    /**
     * Four parameters: target, start and count as 32-bit ints, then v as a bare address.
     */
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
        // The stub is freed with arena. Closing the arena while native code still holds the
        // pointer leaves a dangling callback.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Invoke the function pointed to by the passed address.
     */
    public static void invoke(MemorySegment funcPtr,int target, int start, int count, java.lang.foreign.MemorySegment v) {
        try {
            // v must hold 2 * count floats, one x,y pair per sample location. For example, count =
            // 4 needs 8 floats, which is 32 bytes.
            DOWN_MH.invokeExact(funcPtr, target, start, count, v);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public interface Function {
        void apply(int target, int start, int count, java.lang.foreign.MemorySegment v);
    }
}
