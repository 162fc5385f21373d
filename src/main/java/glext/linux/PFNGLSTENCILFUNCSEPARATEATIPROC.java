package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;

public class PFNGLSTENCILFUNCSEPARATEATIPROC {

    PFNGLSTENCILFUNCSEPARATEATIPROC() {
        // Should not be called directly
    }

    /**
     * Four int slots in C order: two GLenums, signed GLint ref and unsigned GLuint mask; a mask of
     * 4294967295 is passed as -1.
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
     * void (*PFNGLSTENCILFUNCSEPARATEATIPROC)(GLenum frontfunc, GLenum backfunc, GLint ref, GLuint mask)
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
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int frontfunc, int backfunc, int ref, int mask) {
        try {
            // frontfunc and backfunc have the same type, so swapping them is not caught by
            // invokeExact.
            DOWN$MH.invokeExact(funcPtr, frontfunc, backfunc, ref, mask);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * apply runs as an upcall; an escaping exception is fatal to the JVM.
     */
    public interface Function {

        void apply(int frontfunc, int backfunc, int ref, int mask);
    }
}
