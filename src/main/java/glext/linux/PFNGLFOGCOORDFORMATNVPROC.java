package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binds a void C function pointer taking a GLenum type and a GLsizei stride.
 */
public class PFNGLFOGCOORDFORMATNVPROC {
    PFNGLFOGCOORDFORMATNVPROC(){
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*)(GLenum, GLsizei)
     * }
     */
    public static interface Function {
        /**
         * GLenum is unsigned in C; values above Integer.MAX_VALUE show up negative here.
         */
        void apply(int type, int stride);
    }

    /**
     * Order is type then stride, matching apply and invoke; since both are int, a swap on one side
     * goes unnoticed.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT
    );

    /**
     * The function descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invokes the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int type,int stride) {
        try {
            // A NULL funcPtr is rejected and rethrown as AssertionError.
            DOWN_MH.invokeExact(funcPtr, type, stride);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
