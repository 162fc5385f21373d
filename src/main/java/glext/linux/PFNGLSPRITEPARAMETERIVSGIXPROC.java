package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;

public class PFNGLSPRITEPARAMETERIVSGIXPROC {

    PFNGLSPRITEPARAMETERIVSGIXPROC() {
        // Should not be called directly
    }

    /**
     * The pointer slot passes a bare address; the callee gets no count of elements.
     */
    private static final java.lang.foreign.FunctionDescriptor $DESC =
        java.lang.foreign.FunctionDescriptor.ofVoid(
            glext_h.C_INT,
            glext_h.C_POINTER
        );

    /**
     * {@snippet lang=c :
     * void (*PFNGLSPRITEPARAMETERIVSGIXPROC)(GLenum pname, const GLint *params)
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
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int pname, MemorySegment params) {
        try {
            // params must be a native segment; a heap segment is refused by the Linker, and that
            // surfaces as AssertionError.
            DOWN$MH.invokeExact(funcPtr, pname, params);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * apply runs as an upcall; letting an exception escape it ends the JVM.
     */
    public interface Function {

        void apply(int pname, MemorySegment params);
    }
}
