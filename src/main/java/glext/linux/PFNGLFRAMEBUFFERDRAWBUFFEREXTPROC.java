package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLFRAMEBUFFERDRAWBUFFEREXTPROC)(GLuint framebuffer, GLenum mode)
 * }
 */
public class PFNGLFRAMEBUFFERDRAWBUFFEREXTPROC {

    PFNGLFRAMEBUFFERDRAWBUFFEREXTPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    /**
     * Must stay above UP_MH and DOWN_MH. Static fields initialize in textual order, so either
     * handle built earlier would see DESC as null.
     */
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
            // GLuint maps to a signed int here, so a framebuffer name of 0xFFFFFFFF is passed as
            // -1 with its bits unchanged.
            DOWN_MH.invokeExact(funcPtr, framebuffer, mode);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public interface Function {
        void apply(int framebuffer, int mode);
    }
}
