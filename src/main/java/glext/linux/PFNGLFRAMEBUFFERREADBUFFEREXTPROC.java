package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLFRAMEBUFFERREADBUFFEREXTPROC)(GLuint framebuffer, GLenum mode)
 * }
 */
public class PFNGLFRAMEBUFFERREADBUFFEREXTPROC {

    PFNGLFRAMEBUFFERREADBUFFEREXTPROC() {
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
        glext_h.C_INT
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
    public static void invoke(MemorySegment funcPtr,int framebuffer, int mode) {
        try {
            // funcPtr must hold the address of a native function with exactly this signature. The
            // linker cannot check this, and a mismatch has undefined behavior.
            DOWN_MH.invokeExact(funcPtr, framebuffer, mode);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public interface Function {
        /**
         * framebuffer arrives as a signed int, so names above Integer.MAX_VALUE appear negative.
         * Integer.toUnsignedLong recovers the GLuint value.
         */
        void apply(int framebuffer, int mode);
    }
}
