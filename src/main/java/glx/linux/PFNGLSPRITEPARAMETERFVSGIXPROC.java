package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLSPRITEPARAMETERFVSGIXPROC)(GLenum pname, const GLfloat *params)
 * }
 */
public class PFNGLSPRITEPARAMETERFVSGIXPROC {

    PFNGLSPRITEPARAMETERFVSGIXPROC() {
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
        // The stub must outlive every native call to it; closing arena first leaves native code
        // calling freed memory.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(
        $DESC
    );

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int pname, java.lang.foreign.MemorySegment params) {
        try {
            // params points to GLfloat values of 4 bytes each. It must be a native segment,
            // because a heap segment passed by address is rejected and surfaces as the
            // AssertionError.
            DOWN$MH.invokeExact(funcPtr, pname, params);
            return;
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {

        void apply(int pname, java.lang.foreign.MemorySegment params);
    }
}
