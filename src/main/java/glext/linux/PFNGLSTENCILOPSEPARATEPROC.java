package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;

public class PFNGLSTENCILOPSEPARATEPROC {

    PFNGLSTENCILOPSEPARATEPROC() {
        // Should not be called directly
    }

    /**
     * The same four int slots for face, sfail, dpfail and dppass; this must be set before UP$MH
     * and DOWN$MH read it.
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
     * void (*PFNGLSTENCILOPSEPARATEPROC)(GLenum face, GLenum sfail, GLenum dpfail, GLenum dppass)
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
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int face, int sfail, int dpfail, int dppass) {
        try {
            // All four arguments are int, so invokeExact accepts them in any order.
            DOWN$MH.invokeExact(funcPtr, face, sfail, dpfail, dppass);
        } catch (Throwable ex$) {
            // Any Throwable is rethrown as AssertionError, with the original kept as cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * Implementations run as upcalls; an exception escaping apply terminates the JVM.
     */
    public interface Function {

        void apply(int face, int sfail, int dpfail, int dppass);
    }
}
