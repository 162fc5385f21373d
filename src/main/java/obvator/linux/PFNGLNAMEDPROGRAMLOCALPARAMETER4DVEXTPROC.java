package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNAMEDPROGRAMLOCALPARAMETER4DVEXTPROC {

    PFNGLNAMEDPROGRAMLOCALPARAMETER4DVEXTPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLNAMEDPROGRAMLOCALPARAMETER4DVEXTPROC)(GLuint program, GLenum target, GLuint index, const GLdouble *params)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * params is passed as a bare address, and the callee gets no length from the segment, so the
     * caller must supply enough doubles. This must stay above UP$MH and DOWN$MH, which read it
     * during class initialization.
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
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(
        Function.class,
        "apply",
        PFNGLNAMEDPROGRAMLOCALPARAMETER4DVEXTPROC.$DESC
    );

    /**
     * {@snippet lang=c :
     * void (*glNamedProgramLocalParameter4dvEXT)(GLuint program, GLenum target, GLuint index, const GLdouble *params)
     * }
     */
    public interface Function {

        void apply(int program, int target, int index, MemorySegment params);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLNAMEDPROGRAMLOCALPARAMETER4DVEXTPROC.$DESC);

    /**
     * {@snippet lang=c :
     * void (*glNamedProgramLocalParameter4dvEXT)(GLuint program, GLenum target, GLuint index, const GLdouble *params)
     * }
     */
    public static void invoke(MemorySegment funcPtr, int program, int target, int index, MemorySegment params) {
        try {
            // The default linker options reject heap-backed segments, so params must be native
            // memory. A heap segment ends in the AssertionError below.
            DOWN$MH.invokeExact(funcPtr, program, target, index, params);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
