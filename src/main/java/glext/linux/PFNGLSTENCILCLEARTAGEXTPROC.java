package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;

public class PFNGLSTENCILCLEARTAGEXTPROC {

    PFNGLSTENCILCLEARTAGEXTPROC() {
        // Should not be called directly
    }

    /**
     * GLsizei stencilTagBits is signed and GLuint stencilClearTag unsigned, yet both travel as
     * Java int; a tag of 4294967295 is passed as -1.
     */
    private static final java.lang.foreign.FunctionDescriptor $DESC =
        java.lang.foreign.FunctionDescriptor.ofVoid(
            glext_h.C_INT,
            glext_h.C_INT
        );

    /**
     * {@snippet lang=c :
     * void (*PFNGLSTENCILCLEARTAGEXTPROC)(GLsizei stencilTagBits, GLuint stencilClearTag)
     * }
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final java.lang.invoke.MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int stencilTagBits, int stencilClearTag) {
        try {
            // Argument order is the only check between the two ints; invokeExact sees matching
            // types either way.
            DOWN$MH.invokeExact(funcPtr, stencilTagBits, stencilClearTag);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * An exception leaving apply during an upcall terminates the JVM.
     */
    public interface Function {

        void apply(int stencilTagBits, int stencilClearTag);
    }
}
