package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLFRAMEBUFFERDRAWBUFFERSEXTPROC)(GLuint framebuffer, GLsizei n, const GLenum *bufs)
 * }
 */
public class PFNGLFRAMEBUFFERDRAWBUFFERSEXTPROC {

    PFNGLFRAMEBUFFERDRAWBUFFERSEXTPROC() {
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
        glext_h.C_POINTER
    );

    /**
     * Allocates an upcall stub that forwards native calls to the given implementation.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The returned stub is usable only while arena is open. Native code that calls it after
        // the arena closes has undefined behavior.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Invoke the function pointed to by the passed address.
     */
    public static void invoke(MemorySegment funcPtr,int framebuffer, int n, java.lang.foreign.MemorySegment bufs) {
        try {
            // bufs must address at least n readable 4-byte GLenum values; with n = 3 that is 12
            // bytes. Only its address is passed to native code.
            DOWN_MH.invokeExact(funcPtr, framebuffer, n, bufs);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public interface Function {
        void apply(int framebuffer, int n, java.lang.foreign.MemorySegment bufs);
    }
}
