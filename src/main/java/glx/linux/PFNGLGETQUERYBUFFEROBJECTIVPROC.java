package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * void (*PFNGLGETQUERYBUFFEROBJECTIVPROC)(GLuint id, GLuint buffer, GLenum pname, GLintptr offset)
 * }
 */
public class PFNGLGETQUERYBUFFEROBJECTIVPROC {

    PFNGLGETQUERYBUFFEROBJECTIVPROC() {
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
        return PFNGLGETQUERYBUFFEROBJECTIVPROC.DESC;
    }

    /**
     * Derived from DESC, so apply's last parameter must be long, matching the descriptor's long
     * slot.
     */
    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLGETQUERYBUFFEROBJECTIVPROC.Function fi, Arena arena) {
        // fi is bound as the receiver of every native call. The stub must not be called after
        // arena is closed.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Calls the function pointer {@code funcPtr} with the given arguments.
     */
    public static void invoke(MemorySegment funcPtr, int id, int buffer, int pname, long offset) {
        try {
            // invokeExact requires three ints and a long with no result. An int offset would not
            // widen automatically.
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
         * offset is a GLintptr value, not an address. id and buffer arrive as signed int even
         * though the C types are GLuint.
         */
        void apply(int id, int buffer, int pname, long offset);
    }
}
