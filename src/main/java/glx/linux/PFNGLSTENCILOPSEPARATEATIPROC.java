package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLSTENCILOPSEPARATEATIPROC)(GLenum face, GLenum sfail, GLenum dpfail, GLenum dppass)
 * }
 */
public class PFNGLSTENCILOPSEPARATEATIPROC {

    PFNGLSTENCILOPSEPARATEATIPROC() {
        // Should not be called directly
    }

    /**
     * These are four GLenum values, each a 32-bit int. None is a pointer, so calling through
     * invoke needs no arena or native memory.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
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
    public static void invoke(MemorySegment funcPtr,int face, int sfail, int dpfail, int dppass) {
        try {
            DOWN$MH.invokeExact(funcPtr, face, sfail, dpfail, dppass);
            return;
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * A Java implementation receives face, sfail, dpfail and dppass in this order. It must return
     * normally, because an exception leaving apply during a native call terminates the JVM.
     */
    public interface Function {

        void apply(int face, int sfail, int dpfail, int dppass);
    }
}
