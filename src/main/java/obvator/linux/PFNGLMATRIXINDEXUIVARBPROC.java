package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (APIENTRYP *PFNGLMATRIXINDEXUIVARBPROC)(GLint size, const GLuint *indices)
 * }
 */
public class PFNGLMATRIXINDEXUIVARBPROC {

    PFNGLMATRIXINDEXUIVARBPROC() {
    }

    /**
     * indices points to size GLuint values of 4 bytes each, so size 4 needs 16 bytes. Values above
     * 2147483647 appear negative when read as Java int.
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

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLMATRIXINDEXUIVARBPROC.DESC);

    /**
     * Allocates a new upcall stub.
     *
     * @param fi the instance implementing this function pointer.
     * @param arena the arena used to allocate this stub.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub remains valid only until arena closes. Native code holding it afterwards would
        // call freed memory.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLMATRIXINDEXUIVARBPROC.DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int size, MemorySegment indices) {
        try {
            DOWN_MH.invokeExact(funcPtr, size, indices);
        } catch (Throwable ex) {
            // Any throwable from the downcall is rethrown as AssertionError with the original
            // attached.
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * The {@code PFNGLMATRIXINDEXUIVARBPROC} upcall stub signature.
     */
    public interface Function {

        void apply(int size, MemorySegment indices);
    }
}
