package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLCOLORTABLEPARAMETERFVSGIPROC)(GLenum target, GLenum pname, const GLfloat *params)
 * }
 */
public class PFNGLCOLORTABLEPARAMETERFVSGIPROC {

    PFNGLCOLORTABLEPARAMETERFVSGIPROC() {
        // Should not be called directly
    }

    /**
     * target and pname are GLenum, mapped to C int. params is the address of the float array, sent
     * without any length.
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

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLCOLORTABLEPARAMETERFVSGIPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLCOLORTABLEPARAMETERFVSGIPROC.Function fi, Arena arena) {
        // The stub lives only as long as arena. Native code that keeps the returned address past
        // arena.close() is left holding a pointer to freed code.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int target, int pname, MemorySegment params) {
        try {
            // The type of DOWN$MH is (MemorySegment, int, int, MemorySegment)void. invokeExact
            // rejects anything else, and the failure then surfaces as AssertionError.
            DOWN$MH.invokeExact(funcPtr, target, pname, params);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The {@code PFNGLCOLORTABLEPARAMETERFVSGIPROC} function interface
     */
    public interface Function {

        void apply(int target, int pname, MemorySegment params);
    }
}
