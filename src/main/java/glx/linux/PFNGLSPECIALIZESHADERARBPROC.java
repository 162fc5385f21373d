package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLSPECIALIZESHADERARBPROC)(GLuint shader, const GLchar *pEntryPoint, GLuint numSpecializationConstants, const GLuint *pConstantIndex, const GLuint *pConstantValue)
 * }
 */
public class PFNGLSPECIALIZESHADERARBPROC {

    PFNGLSPECIALIZESHADERARBPROC() {
        // Should not be called directly
    }

    /**
     * Static fields initialize in text order, so this must stay above UP$MH and DOWN$MH, which
     * read it. Each GLuint travels as a signed 32-bit Java int with its bits unchanged.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_POINTER,
        glx_h.C_INT,
        glx_h.C_POINTER,
        glx_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * With no address given, the handle takes the target address as its first argument, which is
     * why invoke passes funcPtr first.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(
        $DESC
    );

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int shader, java.lang.foreign.MemorySegment pEntryPoint, int numSpecializationConstants, java.lang.foreign.MemorySegment pConstantIndex, java.lang.foreign.MemorySegment pConstantValue) {
        try {
            // pConstantIndex and pConstantValue each hold numSpecializationConstants GLuint values
            // of 4 bytes, so 3 constants need 12 bytes in each.
            DOWN$MH.invokeExact(funcPtr, shader, pEntryPoint, numSpecializationConstants, pConstantIndex, pConstantValue);
            return;
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {

        void apply(int shader, java.lang.foreign.MemorySegment pEntryPoint, int numSpecializationConstants, java.lang.foreign.MemorySegment pConstantIndex, java.lang.foreign.MemorySegment pConstantValue);
    }
}
