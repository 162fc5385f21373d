package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLSPRITEPARAMETERISGIXPROC)(GLenum pname, GLint param)
 * }
 */
public class PFNGLSPRITEPARAMETERISGIXPROC {

    PFNGLSPRITEPARAMETERISGIXPROC() {
        // Should not be called directly
    }

    /**
     * Both GL types travel as 32-bit Java ints. A pname above Integer.MAX_VALUE shows as negative
     * in Java, but the bits passed are unchanged.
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
    public static void invoke(MemorySegment funcPtr,int pname, int param) {
        try {
            DOWN$MH.invokeExact(funcPtr, pname, param);
            return;
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * Keep the parameter list in step with $DESC, because the stub made in allocate passes native
     * arguments to apply in descriptor order.
     */
    public interface Function {

        void apply(int pname, int param);
    }
}
