package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLCOMBINERPARAMETERFVNVPROC)(GLenum pname, const GLfloat *params)
 * }
 */
public class PFNGLCOMBINERPARAMETERFVNVPROC {

    PFNGLCOMBINERPARAMETERFVNVPROC() {
        // Should not be called directly
    }

    /**
     * pname is a C int and params a bare address. The number of floats behind params is not part
     * of the descriptor.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLCOMBINERPARAMETERFVNVPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLCOMBINERPARAMETERFVNVPROC.Function fi, Arena arena) {
        // The upcall stub presents fi to native code as a C function pointer of this signature. It
        // is valid only while arena is open.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int pname, MemorySegment params) {
        try {
            // funcPtr and params are separate segments. Only their addresses reach native code,
            // and neither lifetime is checked here beyond the call itself.
            DOWN$MH.invokeExact(funcPtr, pname, params);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The {@code PFNGLCOMBINERPARAMETERFVNVPROC} function interface
     */
    public interface Function {

        void apply(int pname, MemorySegment params);
    }
}
