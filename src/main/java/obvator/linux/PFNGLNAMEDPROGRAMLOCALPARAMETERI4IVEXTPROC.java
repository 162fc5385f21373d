package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNAMEDPROGRAMLOCALPARAMETERI4IVEXTPROC {

    PFNGLNAMEDPROGRAMLOCALPARAMETERI4IVEXTPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLNAMEDPROGRAMLOCALPARAMETERI4IVEXTPROC)(GLuint program, GLenum target, GLuint index, const GLint *params)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * The elements behind params are GLint, read as 4-byte signed values. This is declared before
     * UP$MH and DOWN$MH because they read it while the class initializes; reordering them would
     * pass null.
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
        // An exception that escapes fi.apply during an upcall terminates the JVM, so the
        // implementation must catch everything itself.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(
        Function.class,
        "apply",
        PFNGLNAMEDPROGRAMLOCALPARAMETERI4IVEXTPROC.$DESC
    );

    /**
     * {@snippet lang=c :
     * void (*glNamedProgramLocalParameterI4ivEXT)(GLuint program, GLenum target, GLuint index, const GLint *params)
     * }
     */
    public interface Function {

        void apply(int program, int target, int index, MemorySegment params);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLNAMEDPROGRAMLOCALPARAMETERI4IVEXTPROC.$DESC);

    /**
     * {@snippet lang=c :
     * void (*glNamedProgramLocalParameterI4ivEXT)(GLuint program, GLenum target, GLuint index, const GLint *params)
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
