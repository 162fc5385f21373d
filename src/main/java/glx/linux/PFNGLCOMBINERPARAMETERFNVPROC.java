package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLCOMBINERPARAMETERFNVPROC)(GLenum pname, GLfloat param)
 * }
 */
public class PFNGLCOMBINERPARAMETERFNVPROC {

    PFNGLCOMBINERPARAMETERFNVPROC() {
        // Should not be called directly
    }

    /**
     * GLfloat maps to C_FLOAT and a Java float, passed by value. A double layout here would not
     * match the native signature.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_FLOAT
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLCOMBINERPARAMETERFNVPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLCOMBINERPARAMETERFNVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int pname, float param) {
        try {
            // param must stay a float expression. invokeExact checks static types, so a double
            // argument fails instead of being converted.
            DOWN$MH.invokeExact(funcPtr, pname, param);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The {@code PFNGLCOMBINERPARAMETERFNVPROC} function interface
     */
    public interface Function {

        void apply(int pname, float param);
    }
}
