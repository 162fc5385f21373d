package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNORMALFORMATNVPROC {

    PFNGLNORMALFORMATNVPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLNORMALFORMATNVPROC)(GLenum type, GLsizei stride)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * type is a GLenum and stride a GLsizei, both 32-bit. stride is signed, so a negative Java int
     * reaches the callee as negative.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT
    );

    /**
     * The address of the function corresponding to the given Java interface method.
     * The lifetime of the returned function pointer is confined to the given arena.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * This is built during class initialization from $DESC above, so $DESC must remain declared
     * before this field.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLNORMALFORMATNVPROC.$DESC);

    /**
     * {@snippet lang=c :
     * void (*glNormalFormatNV)(GLenum type, GLsizei stride)
     * }
     */
    public interface Function {

        void apply(int type, int stride);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLNORMALFORMATNVPROC.$DESC);

    /**
     * {@snippet lang=c :
     * void (*glNormalFormatNV)(GLenum type, GLsizei stride)
     * }
     */
    public static void invoke(MemorySegment funcPtr, int type, int stride) {
        try {
            // Any Throwable, including a rejected NULL funcPtr, is rethrown as AssertionError, so
            // callers see no checked exception.
            DOWN$MH.invokeExact(funcPtr, type, stride);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
