package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLCOMPILECOMMANDLISTNVPROC)(GLuint list)
 * }
 */
public class PFNGLCOMPILECOMMANDLISTNVPROC {

    PFNGLCOMPILECOMMANDLISTNVPROC() {
        // Should not be called directly
    }

    /**
     * The single GLuint parameter maps to C int, so a value above Integer.MAX_VALUE arrives
     * negative in Java.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLCOMPILECOMMANDLISTNVPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLCOMPILECOMMANDLISTNVPROC.Function fi, Arena arena) {
        // bindTo(fi) leaves a handle of type (int)void, which must equal the type derived from
        // $DESC.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int list) {
        try {
            // The handle returns void, so nothing is read back from the native call; only its side
            // effects matter.
            DOWN$MH.invokeExact(funcPtr, list);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The {@code PFNGLCOMPILECOMMANDLISTNVPROC} function interface
     */
    public interface Function {

        void apply(int list);
    }
}
