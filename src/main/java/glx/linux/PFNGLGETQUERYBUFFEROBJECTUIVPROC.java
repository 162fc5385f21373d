package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * void (*PFNGLGETQUERYBUFFEROBJECTUIVPROC)(GLuint id, GLuint buffer, GLenum pname, GLintptr offset)
 * }
 */
public class PFNGLGETQUERYBUFFEROBJECTUIVPROC {

    PFNGLGETQUERYBUFFEROBJECTUIVPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_LONG
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return PFNGLGETQUERYBUFFEROBJECTUIVPROC.DESC;
    }

    /**
     * Derived from DESC, so apply must take three ints and then a long, with no return value.
     */
    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLGETQUERYBUFFEROBJECTUIVPROC.Function fi, Arena arena) {
        // Binds fi as the receiver. The stub's lifetime is arena's, and it must not be called
        // after the arena closes.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Calls the function pointer {@code funcPtr} with the given arguments.
     */
    public static void invoke(MemorySegment funcPtr, int id, int buffer, int pname, long offset) {
        try {
            // invokeExact checks types exactly. offset must be a long here, since an int would not
            // be widened to match.
            DOWN_MH.invokeExact(funcPtr, id, buffer, pname, offset);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * Functional interface declaration of the {@code apply} method.
     */
    public interface Function {
        /**
         * offset is a GLintptr value, not a pointer. GLuint id and buffer are carried as signed
         * int.
         */
        void apply(int id, int buffer, int pname, long offset);
    }
}
