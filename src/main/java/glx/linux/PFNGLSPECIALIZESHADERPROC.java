package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLSPECIALIZESHADERPROC)(GLuint shader, const GLchar *pEntryPoint, GLuint numSpecializationConstants, const GLuint *pConstantIndex, const GLuint *pConstantValue)
 * }
 */
public class PFNGLSPECIALIZESHADERPROC {

    PFNGLSPECIALIZESHADERPROC() {
        // Should not be called directly
    }

    /**
     * pEntryPoint must be a NUL-terminated string, as Arena.allocateFrom(String) produces.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_POINTER,
        glx_h.C_INT,
        glx_h.C_POINTER,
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
        // bindTo fixes fi as the receiver of apply. The stub is callable only while arena is open;
        // native code calling it after arena closes reaches freed memory.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(
        $DESC
    );

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int shader, java.lang.foreign.MemorySegment pEntryPoint, int numSpecializationConstants, java.lang.foreign.MemorySegment pConstantIndex, java.lang.foreign.MemorySegment pConstantValue) {
        try {
            // invokeExact needs the exact static types, void return included, or it throws and the
            // catch below turns that into an AssertionError. Pointer arguments must be native
            // segments, because a heap segment passed by address is rejected.
            DOWN$MH.invokeExact(funcPtr, shader, pEntryPoint, numSpecializationConstants, pConstantIndex, pConstantValue);
            return;
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {

        void apply(int shader, java.lang.foreign.MemorySegment pEntryPoint, int numSpecializationConstants, java.lang.foreign.MemorySegment pConstantIndex, java.lang.foreign.MemorySegment pConstantValue);
    }
}
