package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLFRAMEBUFFERPARAMETERIMESAPROC)(GLenum target, GLenum pname, GLint param)
 * }
 */
public class PFNGLFRAMEBUFFERPARAMETERIMESAPROC {

    PFNGLFRAMEBUFFERPARAMETERIMESAPROC() {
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
            // invokeExact needs the static argument types to be exactly MemorySegment, int, int,
            // int. Widening or boxing any of them would fail at runtime.
            DOWN_MH.invokeExact(funcPtr, target, pname, param);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public interface Function {
        /**
         * This runs as an upcall from native code. An exception escaping apply terminates the JVM
         * rather than propagating to the C caller.
         */
        void apply(int target, int pname, int param);
    }
}
