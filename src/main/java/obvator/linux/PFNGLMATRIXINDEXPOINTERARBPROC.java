package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (APIENTRYP *PFNGLMATRIXINDEXPOINTERARBPROC)(GLint size, GLenum type, GLsizei stride, const void *pointer)
 * }
 */
public class PFNGLMATRIXINDEXPOINTERARBPROC {

    PFNGLMATRIXINDEXPOINTERARBPROC() {
    }

    /**
     * stride is the byte distance between entries, and 0 means tightly packed. With size 4 and
     * GL_UNSIGNED_BYTE entries, consecutive entries are then 4 bytes apart.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    /**
     * This is declared after DESC so that DESC is already set when the upcall handle is built.
     */
    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLMATRIXINDEXPOINTERARBPROC.DESC);

    /**
     * Allocates a new upcall stub.
     *
     * @param fi the instance implementing this function pointer.
     * @param arena the arena used to allocate this stub.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLMATRIXINDEXPOINTERARBPROC.DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int size, int type, int stride, MemorySegment pointer) {
        try {
            // pointer is passed through unchanged. Its memory must stay valid for as long as GL
            // may read from it, which can be after this call returns.
            DOWN_MH.invokeExact(funcPtr, size, type, stride, pointer);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * The {@code PFNGLMATRIXINDEXPOINTERARBPROC} upcall stub signature.
     */
    public interface Function {

        void apply(int size, int type, int stride, MemorySegment pointer);
    }
}
