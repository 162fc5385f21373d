package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLGENERATEMIPMAPPROC)(GLenum target)
 * }
 */
public class PFNGLGENERATEMIPMAPPROC {

    PFNGLGENERATEMIPMAPPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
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
    public static void invoke(MemorySegment funcPtr,int target) {
        try {
            DOWN_MH.invokeExact(funcPtr, target);
        } catch (Throwable ex$) {
            // Failures, including argument type mismatches, surface as an unchecked
            // AssertionError, never as a checked exception.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * One shared handle serves all calls. The callee address comes from funcPtr on each call, so
     * it works for any function with this signature.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public interface Function {
        void apply(int target);
    }
}
