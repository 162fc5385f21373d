package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLCOMBINERPARAMETERIVNVPROC)(GLenum pname, const GLint *params)
 * }
 */
public class PFNGLCOMBINERPARAMETERIVNVPROC {

    PFNGLCOMBINERPARAMETERIVNVPROC() {
        // Should not be called directly
    }

    /**
     * pname is passed as a C int and params as an address. How many GLints are read from params is
     * not stated in the descriptor.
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

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLCOMBINERPARAMETERIVNVPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLCOMBINERPARAMETERIVNVPROC.Function fi, Arena arena) {
        // Closing arena frees the stub. Native code must not keep or call the returned address
        // past that point.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int pname, MemorySegment params) {
        try {
            // Any Throwable from the native call path, checked or not, is rethrown as
            // AssertionError with the cause kept.
            DOWN$MH.invokeExact(funcPtr, pname, params);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The {@code PFNGLCOMBINERPARAMETERIVNVPROC} function interface
     */
    public interface Function {

        void apply(int pname, MemorySegment params);
    }
}
