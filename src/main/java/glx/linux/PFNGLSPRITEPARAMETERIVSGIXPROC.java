package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLSPRITEPARAMETERIVSGIXPROC)(GLenum pname, const GLint *params)
 * }
 */
public class PFNGLSPRITEPARAMETERIVSGIXPROC {

    PFNGLSPRITEPARAMETERIVSGIXPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_POINTER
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

    /**
     * One handle serves every target, since funcPtr is supplied on each call as the leading
     * argument.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(
        $DESC
    );

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int pname, java.lang.foreign.MemorySegment params) {
        try {
            // params points to GLint values of 4 bytes each. A C null pointer is passed as
            // MemorySegment.NULL.
            DOWN$MH.invokeExact(funcPtr, pname, params);
            return;
        } catch (Throwable ex) {
            // Any Throwable, including a WrongMethodTypeException from a changed signature, is
            // rethrown as AssertionError with the cause kept.
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {

        void apply(int pname, java.lang.foreign.MemorySegment params);
    }
}
