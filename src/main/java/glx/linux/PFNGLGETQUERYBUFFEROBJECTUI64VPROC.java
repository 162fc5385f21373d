package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * void (*PFNGLGETQUERYBUFFEROBJECTUI64VPROC)(GLuint id, GLuint buffer, GLenum pname, GLintptr offset)
 * }
 */
public class PFNGLGETQUERYBUFFEROBJECTUI64VPROC {

    PFNGLGETQUERYBUFFEROBJECTUI64VPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_LONG
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return PFNGLGETQUERYBUFFEROBJECTUI64VPROC.DESC;
    }

    /**
     * Built from Function.apply and DESC, so apply must take three ints and a long, in that order.
     */
    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLGETQUERYBUFFEROBJECTUI64VPROC.Function fi, Arena arena) {
        // The stub lives as long as arena. After the arena closes, native code holding the pointer
        // must not call it.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Calls the function pointer {@code funcPtr} with the given arguments.
     */
    public static void invoke(MemorySegment funcPtr, int id, int buffer, int pname, long offset) {
        try {
            // For invokeExact, offset must be a Java long. Passing an int expression fails at run
            // time with a type mismatch.
            DOWN_MH.invokeExact(funcPtr, id, buffer, pname, offset);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * Functional interface declaration of the {@code apply} method.
     */
    public interface Function {
        /**
         * offset is a GLintptr passed by value. GLuint id and buffer values above 2147483647
         * arrive as negative ints.
         */
        void apply(int id, int buffer, int pname, long offset);
    }
}
