package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;

public class PFNGLSTENCILFUNCSEPARATEPROC {

    PFNGLSTENCILFUNCSEPARATEPROC() {
        // Should not be called directly
    }

    /**
     * GLint ref is signed while GLuint mask is unsigned; both ride as Java int, so a mask of
     * 0xFFFFFFFF arrives as -1.
     */
    private static final java.lang.foreign.FunctionDescriptor $DESC =
        java.lang.foreign.FunctionDescriptor.ofVoid(
            glext_h.C_INT,
            glext_h.C_INT,
            glext_h.C_INT,
            glext_h.C_INT
        );

    /**
     * {@snippet lang=c :
     * void (*PFNGLSTENCILFUNCSEPARATEPROC)(GLenum face, GLenum func, GLint ref, GLuint mask)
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
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int face, int func, int ref, int mask) {
        try {
            // All four are int; only argument order separates face, func, ref and mask.
            DOWN$MH.invokeExact(funcPtr, face, func, ref, mask);
        } catch (Throwable ex$) {
            // Any Throwable, including a Linker argument check, becomes AssertionError with the
            // original as cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    public interface Function {

        void apply(int face, int func, int ref, int mask);
    }
}
