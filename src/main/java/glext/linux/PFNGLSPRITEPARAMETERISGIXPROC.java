package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;

public class PFNGLSPRITEPARAMETERISGIXPROC {

    PFNGLSPRITEPARAMETERISGIXPROC() {
        // Should not be called directly
    }

    /**
     * Both slots are int, so swapped pname and param still link and run; only argument order
     * guards against that.
     */
    private static final java.lang.foreign.FunctionDescriptor $DESC =
        java.lang.foreign.FunctionDescriptor.ofVoid(
            glext_h.C_INT,
            glext_h.C_INT
        );

    /**
     * {@snippet lang=c :
     * void (*PFNGLSPRITEPARAMETERISGIXPROC)(GLenum pname, GLint param)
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
        // Each stub calls the fi bound here; native callers must stop using it before arena
        // closes.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int pname, int param) {
        try {
            DOWN$MH.invokeExact(funcPtr, pname, param);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * An exception escaping apply during an upcall is fatal to the JVM.
     */
    public interface Function {

        void apply(int pname, int param);
    }
}
