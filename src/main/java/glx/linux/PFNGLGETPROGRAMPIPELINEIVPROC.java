package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * void (*PFNGLGETPROGRAMPIPELINEIVPROC)(GLuint pipeline, GLenum pname, GLint *params)
 * }
 */
public class PFNGLGETPROGRAMPIPELINEIVPROC {

    PFNGLGETPROGRAMPIPELINEIVPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return PFNGLGETPROGRAMPIPELINEIVPROC.DESC;
    }

    /**
     * Built once when the class loads from Function.apply and DESC, so each allocate call only
     * binds a receiver to it.
     */
    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLGETPROGRAMPIPELINEIVPROC.Function fi, Arena arena) {
        // The stub is valid only while arena is open. Native code must not call the returned
        // pointer after the arena is closed.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Calls the function pointer {@code funcPtr} with the given arguments.
     */
    public static void invoke(MemorySegment funcPtr, int pipeline, int pname, MemorySegment params) {
        try {
            // invokeExact requires the call-site types to match DESC exactly: MemorySegment, int,
            // int, MemorySegment and a void result.
            DOWN_MH.invokeExact(funcPtr, pipeline, pname, params);
        } catch (Throwable ex) {
            // Every Throwable, checked or not, is rethrown as AssertionError, so callers cannot
            // catch a specific exception type here.
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * Functional interface declaration of the {@code apply} method.
     */
    public interface Function {
        void apply(int pipeline, int pname, MemorySegment params);
    }
}
