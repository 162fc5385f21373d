package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLFRAMEBUFFERSAMPLEPOSITIONSFVAMDPROC)(GLenum target, GLsizei numsamples, GLuint pixelindex, const GLfloat *values)
 * }
 */
public class PFNGLFRAMEBUFFERSAMPLEPOSITIONSFVAMDPROC {

    PFNGLFRAMEBUFFERSAMPLEPOSITIONSFVAMDPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    /**
     * Order matters: target, numsamples, pixelindex, values. Swapping the two int entries would
     * still link, but each value would be passed in the other's slot.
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
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    /**
     * Built from DESC, so Function.apply must take the same parameters in the same order.
     */
    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Invoke the function pointed to by the passed address.
     */
    public static void invoke(MemorySegment funcPtr,int target, int numsamples, int pixelindex, java.lang.foreign.MemorySegment values) {
        try {
            // values is passed as an address only. Its memory must stay allocated and readable
            // until this call returns.
            DOWN_MH.invokeExact(funcPtr, target, numsamples, pixelindex, values);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public interface Function {
        void apply(int target, int numsamples, int pixelindex, java.lang.foreign.MemorySegment values);
    }
}
