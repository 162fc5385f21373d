package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * void (*PFNGLGETQUERYBUFFEROBJECTI64VPROC)(GLuint id, GLuint buffer, GLenum pname, GLintptr offset)
 * }
 */
public class PFNGLGETQUERYBUFFEROBJECTI64VPROC {

    PFNGLGETQUERYBUFFEROBJECTI64VPROC() {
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
        return PFNGLGETQUERYBUFFEROBJECTI64VPROC.DESC;
    }

    /**
     * Built from Function.apply and DESC, so offset in apply must be a long to match the last
     * descriptor slot.
     */
    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLGETQUERYBUFFEROBJECTI64VPROC.Function fi, Arena arena) {
        // The stub is owned by arena. Native code must stop calling it once the arena has been
        // closed.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Calls the function pointer {@code funcPtr} with the given arguments.
     */
    public static void invoke(MemorySegment funcPtr, int id, int buffer, int pname, long offset) {
        try {
            // offset must be a Java long at the call site. Passing an int variable here gives
            // invokeExact an (int) type and fails at run time.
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
         * offset is a GLintptr passed by value, not a pointer. id and buffer are GLuint values
         * carried as signed int.
         */
        void apply(int id, int buffer, int pname, long offset);
    }
}
