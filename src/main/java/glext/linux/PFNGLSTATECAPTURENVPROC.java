package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;

public class PFNGLSTATECAPTURENVPROC {

    PFNGLSTATECAPTURENVPROC() {
        // Should not be called directly
    }

    /**
     * GLuint state is carried as a Java int with the same bits, so values above 2147483647 read
     * negative; 4294967295 arrives as -1.
     */
    private static final java.lang.foreign.FunctionDescriptor $DESC =
        java.lang.foreign.FunctionDescriptor.ofVoid(
            glext_h.C_INT,
            glext_h.C_INT
        );

    /**
     * {@snippet lang=c :
     * void (*PFNGLSTATECAPTURENVPROC)(GLuint state, GLenum mode)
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
        // fi is bound as receiver; native code must not call the stub after arena closes.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int state, int mode) {
        try {
            // state and mode are both int, so invokeExact does not catch them swapped.
            DOWN$MH.invokeExact(funcPtr, state, mode);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    public interface Function {

        void apply(int state, int mode);
    }
}
