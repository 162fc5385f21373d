package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLCOLORTABLEPARAMETERIVSGIPROC)(GLenum target, GLenum pname, const GLint *params)
 * }
 */
public class PFNGLCOLORTABLEPARAMETERIVSGIPROC {

    PFNGLCOLORTABLEPARAMETERIVSGIPROC() {
        // Should not be called directly
    }

    /**
     * The layouts are identical to the float variant. Only the C element type behind params
     * differs, and the descriptor does not record it.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLCOLORTABLEPARAMETERIVSGIPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLCOLORTABLEPARAMETERIVSGIPROC.Function fi, Arena arena) {
        // Binding fi here means one stub serves one implementation. A different Function needs its
        // own allocate call and its own arena lifetime.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int target, int pname, MemorySegment params) {
        try {
            // params must point to readable memory for the whole call. A MemorySegment of any
            // other static type would fail invokeExact.
            DOWN$MH.invokeExact(funcPtr, target, pname, params);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The {@code PFNGLCOLORTABLEPARAMETERIVSGIPROC} function interface
     */
    public interface Function {

        void apply(int target, int pname, MemorySegment params);
    }
}
