package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNAMEDPROGRAMLOCALPARAMETER4FVEXTPROC {

    PFNGLNAMEDPROGRAMLOCALPARAMETER4FVEXTPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLNAMEDPROGRAMLOCALPARAMETER4FVEXTPROC)(GLuint program, GLenum target, GLuint index, const GLfloat *params)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * The layouts follow the C parameter order. Only an address crosses for params, so the buffer
     * behind it must hold the floats the callee reads. This must precede UP$MH and DOWN$MH, since
     * static initializers run top to bottom.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_POINTER
    );

    /**
     * The address of the function corresponding to the given Java interface method.
     * The lifetime of the returned function pointer is confined to the given arena.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub is freed when the arena closes. Native code that calls it afterwards jumps into
        // released memory, so the arena must outlive every native holder of this pointer.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(
        Function.class,
        "apply",
        PFNGLNAMEDPROGRAMLOCALPARAMETER4FVEXTPROC.$DESC
    );

    /**
     * {@snippet lang=c :
     * void (*glNamedProgramLocalParameter4fvEXT)(GLuint program, GLenum target, GLuint index, const GLfloat *params)
     * }
     */
    public interface Function {

        void apply(int program, int target, int index, MemorySegment params);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLNAMEDPROGRAMLOCALPARAMETER4FVEXTPROC.$DESC);

    /**
     * {@snippet lang=c :
     * void (*glNamedProgramLocalParameter4fvEXT)(GLuint program, GLenum target, GLuint index, const GLfloat *params)
     * }
     */
    public static void invoke(MemorySegment funcPtr, int program, int target, int index, MemorySegment params) {
        try {
            DOWN$MH.invokeExact(funcPtr, program, target, index, params);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
