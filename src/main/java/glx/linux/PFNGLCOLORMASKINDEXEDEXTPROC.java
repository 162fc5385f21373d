package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLCOLORMASKINDEXEDEXTPROC)(GLuint index, GLboolean r, GLboolean g, GLboolean b, GLboolean a)
 * }
 */
public class PFNGLCOLORMASKINDEXEDEXTPROC {

    PFNGLCOLORMASKINDEXEDEXTPROC() {
        // Should not be called directly
    }

    /**
     * Layouts follow the C parameter order: one GLuint as C int, then four GLboolean values as C
     * chars. An index of 0xFFFFFFFF arrives in Java as -1 with the same bits. Declared above UP$MH
     * and DOWN$MH because their initializers read it.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_CHAR,
        glx_h.C_CHAR,
        glx_h.C_CHAR,
        glx_h.C_CHAR
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLCOLORMASKINDEXEDEXTPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLCOLORMASKINDEXEDEXTPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int index, byte r, byte g, byte b, byte a) {
        try {
            // invokeExact needs the exact type (MemorySegment, int, byte, byte, byte, byte). The
            // parameters are already declared with these types for that reason.
            DOWN$MH.invokeExact(funcPtr, index, r, g, b, a);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The {@code PFNGLCOLORMASKINDEXEDEXTPROC} function interface
     */
    public interface Function {

        void apply(int index, byte r, byte g, byte b, byte a);
    }
}
