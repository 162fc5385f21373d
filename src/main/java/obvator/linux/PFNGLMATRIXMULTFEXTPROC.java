package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (APIENTRYP *PFNGLMATRIXMULTFEXTPROC)(GLenum mode, const GLfloat *m)
 * }
 */
public class PFNGLMATRIXMULTFEXTPROC {

    PFNGLMATRIXMULTFEXTPROC() {
    }

    /**
     * m points to 16 floats, 64 bytes in column-major order, multiplied into the matrix that mode
     * selects.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLMATRIXMULTFEXTPROC.DESC);

    /**
     * Allocates a new upcall stub.
     *
     * @param fi the instance implementing this function pointer.
     * @param arena the arena used to allocate this stub.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub remains valid only until arena closes. Native code must not call it after that.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLMATRIXMULTFEXTPROC.DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int mode, MemorySegment m) {
        try {
            DOWN_MH.invokeExact(funcPtr, mode, m);
        } catch (Throwable ex) {
            // Any throwable from the downcall is rethrown as AssertionError with the original
            // attached.
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * The {@code PFNGLMATRIXMULTFEXTPROC} upcall stub signature.
     */
    public interface Function {

        void apply(int mode, MemorySegment m);
    }
}
