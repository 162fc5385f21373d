package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (APIENTRYP *PFNGLMATRIXINDEXUBVARBPROC)(GLint size, const GLubyte *indices)
 * }
 */
public class PFNGLMATRIXINDEXUBVARBPROC {

    PFNGLMATRIXINDEXUBVARBPROC() {
    }

    /**
     * indices points to size unsigned bytes, so size 4 needs 4 bytes. Read back in Java as signed
     * bytes, 255 appears as -1.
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

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLMATRIXINDEXUBVARBPROC.DESC);

    /**
     * Allocates a new upcall stub.
     *
     * @param fi the instance implementing this function pointer.
     * @param arena the arena used to allocate this stub.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub stays usable only while arena is open. Each call creates a new stub even for
        // the same fi.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLMATRIXINDEXUBVARBPROC.DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int size, MemorySegment indices) {
        try {
            DOWN_MH.invokeExact(funcPtr, size, indices);
        } catch (Throwable ex) {
            // A mismatch between DESC and the arguments shows up here as an AssertionError
            // carrying the original cause.
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * The {@code PFNGLMATRIXINDEXUBVARBPROC} upcall stub signature.
     */
    public interface Function {

        void apply(int size, MemorySegment indices);
    }
}
