package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNAMEDPROGRAMLOCALPARAMETERI4UIVEXTPROC {

    PFNGLNAMEDPROGRAMLOCALPARAMETERI4UIVEXTPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLNAMEDPROGRAMLOCALPARAMETERI4UIVEXTPROC)(GLuint program, GLenum target, GLuint index, const GLuint *params)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * The elements behind params are GLuint. Java reads them as signed ints, so a stored
     * 4294967295 reads back as -1, and Integer.toUnsignedLong restores it. Keep this declaration
     * above UP$MH and DOWN$MH, which read it during class initialization.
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
        // The returned pointer is valid only while arena is open. Calling it from native code
        // after close reaches freed memory.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(
        Function.class,
        "apply",
        PFNGLNAMEDPROGRAMLOCALPARAMETERI4UIVEXTPROC.$DESC
    );

    /**
     * {@snippet lang=c :
     * void (*glNamedProgramLocalParameterI4uivEXT)(GLuint program, GLenum target, GLuint index, const GLuint *params)
     * }
     */
    public interface Function {

        void apply(int program, int target, int index, MemorySegment params);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLNAMEDPROGRAMLOCALPARAMETERI4UIVEXTPROC.$DESC);

    /**
     * {@snippet lang=c :
     * void (*glNamedProgramLocalParameterI4uivEXT)(GLuint program, GLenum target, GLuint index, const GLuint *params)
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
