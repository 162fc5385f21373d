package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNAMEDPROGRAMLOCALPARAMETER4DEXTPROC {

    PFNGLNAMEDPROGRAMLOCALPARAMETER4DEXTPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLNAMEDPROGRAMLOCALPARAMETER4DEXTPROC)(GLuint program, GLenum target, GLuint index, GLdouble x, GLdouble y, GLdouble z, GLdouble w)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Static fields initialize in textual order, so this must stay above UP$MH and DOWN$MH. If it
     * were moved below them, they would be built from a null descriptor. GLuint and GLenum map to
     * signed Java int, so 0xFFFFFFFF arrives as -1.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_DOUBLE,
        obvator_h.C_DOUBLE,
        obvator_h.C_DOUBLE,
        obvator_h.C_DOUBLE
    );

    /**
     * The address of the function corresponding to the given Java interface method.
     * The lifetime of the returned function pointer is confined to the given arena.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLNAMEDPROGRAMLOCALPARAMETER4DEXTPROC.$DESC);

    /**
     * {@snippet lang=c :
     * void (*glNamedProgramLocalParameter4dEXT)(GLuint program, GLenum target, GLuint index, GLdouble x, GLdouble y, GLdouble z, GLdouble w)
     * }
     */
    public interface Function {

        void apply(int program, int target, int index, double x, double y, double z, double w);
    }

    /**
     * This handle is built once. The target address is supplied on each call as the first
     * argument, so one handle serves any function pointer with this signature.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLNAMEDPROGRAMLOCALPARAMETER4DEXTPROC.$DESC);

    /**
     * {@snippet lang=c :
     * void (*glNamedProgramLocalParameter4dEXT)(GLuint program, GLenum target, GLuint index, GLdouble x, GLdouble y, GLdouble z, GLdouble w)
     * }
     */
    public static void invoke(MemorySegment funcPtr, int program, int target, int index, double x, double y, double z, double w) {
        try {
            DOWN$MH.invokeExact(funcPtr, program, target, index, x, y, z, w);
        } catch (Throwable ex$) {
            // Every failure surfaces as this unchecked error, including the linker rejecting a
            // NULL funcPtr.
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
