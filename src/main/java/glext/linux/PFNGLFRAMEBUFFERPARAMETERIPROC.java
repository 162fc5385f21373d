package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLFRAMEBUFFERPARAMETERIPROC)(GLenum target, GLenum pname, GLint param)
 * }
 */
public class PFNGLFRAMEBUFFERPARAMETERIPROC {

    /**
     * Package-private, so code outside glext.linux cannot instantiate it; every member is static.
     */
    PFNGLFRAMEBUFFERPARAMETERIPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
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
    public static void invoke(MemorySegment funcPtr,int target, int pname, int param) {
        try {
            DOWN_MH.invokeExact(funcPtr, target, pname, param);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Built once from DESC alone. The target address is supplied on each call as funcPtr, so one
     * handle serves every function with this signature.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public interface Function {
        /**
         * param is a signed GLint, so negative values pass through unchanged.
         */
        void apply(int target, int pname, int param);
    }
}
