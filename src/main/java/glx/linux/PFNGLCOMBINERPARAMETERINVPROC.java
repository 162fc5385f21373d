package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLCOMBINERPARAMETERINVPROC)(GLenum pname, GLint param)
 * }
 */
public class PFNGLCOMBINERPARAMETERINVPROC {

    PFNGLCOMBINERPARAMETERINVPROC() {
        // Should not be called directly
    }

    /**
     * Both pname and param are C ints, in C order. Mixing this descriptor up with the float form
     * would pass param with the wrong type.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLCOMBINERPARAMETERINVPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLCOMBINERPARAMETERINVPROC.Function fi, Arena arena) {
        // bindTo(fi) drops the receiver from the handle type, leaving (int, int)void to match
        // $DESC.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int pname, int param) {
        try {
            // Both arguments are plain ints, and invokeExact needs the exact shape (MemorySegment,
            // int, int)void.
            DOWN$MH.invokeExact(funcPtr, pname, param);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The {@code PFNGLCOMBINERPARAMETERINVPROC} function interface
     */
    public interface Function {

        void apply(int pname, int param);
    }
}
