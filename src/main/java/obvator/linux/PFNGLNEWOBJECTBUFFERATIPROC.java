package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNEWOBJECTBUFFERATIPROC {

    PFNGLNEWOBJECTBUFFERATIPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef GLuint (*PFNGLNEWOBJECTBUFFERATIPROC)(GLsizei size, const void *pointer, GLenum usage)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * FunctionDescriptor.of takes the return layout first: the GLuint result, then size, pointer
     * and usage.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_POINTER,
        obvator_h.C_INT
    );

    /**
     * The address of the function corresponding to the given Java interface method.
     * The lifetime of the returned function pointer is confined to the given arena.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLNEWOBJECTBUFFERATIPROC.$DESC);

    /**
     * {@snippet lang=c :
     * GLuint (*glNewObjectBufferATI)(GLsizei size, const void *pointer, GLenum usage)
     * }
     */
    public interface Function {

        int apply(int size, MemorySegment pointer, int usage);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLNEWOBJECTBUFFERATIPROC.$DESC);

    /**
     * {@snippet lang=c :
     * GLuint (*glNewObjectBufferATI)(GLsizei size, const void *pointer, GLenum usage)
     * }
     */
    public static int invoke(MemorySegment funcPtr, int size, MemorySegment pointer, int usage) {
        try {
            // The (int) cast is required because invokeExact matches the call-site type including
            // the return. Without it the site types the result as Object and fails. GLuint results
            // above 2147483647 come back negative, and Integer.toUnsignedLong(-1) gives
            // 4294967295.
            return (int) DOWN$MH.invokeExact(funcPtr, size, pointer, usage);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
