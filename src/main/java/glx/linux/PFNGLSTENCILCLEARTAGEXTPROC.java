package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLSTENCILCLEARTAGEXTPROC)(GLsizei stencilTagBits, GLuint stencilClearTag)
 * }
 */
public class PFNGLSTENCILCLEARTAGEXTPROC {

    PFNGLSTENCILCLEARTAGEXTPROC() {
        // Should not be called directly
    }

    /**
     * stencilTagBits is a signed GLsizei and stencilClearTag an unsigned GLuint, and both are Java
     * ints. A tag of 0xFFFFFFFF is passed as -1, and Integer.toUnsignedLong(-1) gives 4294967295.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT
    );

    /**
     * The function descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(
        $DESC
    );

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int stencilTagBits, int stencilClearTag) {
        try {
            DOWN$MH.invokeExact(funcPtr, stencilTagBits, stencilClearTag);
            return;
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * In an upcall, stencilClearTag arrives the same way, so read it with Integer.toUnsignedLong
     * rather than as a signed value.
     */
    public interface Function {

        void apply(int stencilTagBits, int stencilClearTag);
    }
}
