package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNORMAL3FVERTEX3FSUNPROC {

    PFNGLNORMAL3FVERTEX3FSUNPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLNORMAL3FVERTEX3FSUNPROC)(GLfloat nx, GLfloat ny, GLfloat nz, GLfloat x, GLfloat y, GLfloat z)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * There are six C_FLOAT slots in C order: the normal nx, ny, nz, then the position x, y, z. A
     * Java float matches a C float exactly, so no conversion happens, and a double argument does
     * not compile against invoke.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_FLOAT,
        obvator_h.C_FLOAT,
        obvator_h.C_FLOAT,
        obvator_h.C_FLOAT,
        obvator_h.C_FLOAT,
        obvator_h.C_FLOAT
    );

    /**
     * The address of the function corresponding to the given Java interface method.
     * The lifetime of the returned function pointer is confined to the given arena.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub dies with arena. An exception thrown from fi.apply while native code calls it
        // terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLNORMAL3FVERTEX3FSUNPROC.$DESC);

    /**
     * {@snippet lang=c :
     * void (*glNormal3fVertex3fSUN)(GLfloat nx, GLfloat ny, GLfloat nz, GLfloat x, GLfloat y, GLfloat z)
     * }
     */
    public interface Function {

        void apply(float nx, float ny, float nz, float x, float y, float z);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLNORMAL3FVERTEX3FSUNPROC.$DESC);

    /**
     * {@snippet lang=c :
     * void (*glNormal3fVertex3fSUN)(GLfloat nx, GLfloat ny, GLfloat nz, GLfloat x, GLfloat y, GLfloat z)
     * }
     */
    public static void invoke(MemorySegment funcPtr, float nx, float ny, float nz, float x, float y, float z) {
        try {
            DOWN$MH.invokeExact(funcPtr, nx, ny, nz, x, y, z);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
