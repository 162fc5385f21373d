package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * GLuint (*PFNGLGENASYNCMARKERSSGIXPROC)(GLsizei range)
 * }
 */
public class PFNGLGENASYNCMARKERSSGIXPROC {

    PFNGLGENASYNCMARKERSSGIXPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    /**
     * Unlike the void types, the first layout here is the return value (GLuint as C_INT), and the
     * second is range.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.of(
        glext_h.C_INT,
        glext_h.C_INT
    );

    /**
     * Allocates an upcall stub that forwards native calls to the given implementation.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Invoke the function pointed to by the passed address.
     */
    public static int invoke(MemorySegment funcPtr,int range) {
        try {
            // The (int) cast is required because invokeExact also matches the return type; without
            // it the call fails. Values above Integer.MAX_VALUE come back negative.
            return (int)   DOWN_MH.invokeExact(funcPtr, range);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public interface Function {
        int apply(int range);
    }
}
