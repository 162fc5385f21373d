package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNORMAL3XOESPROC {

    PFNGLNORMAL3XOESPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLNORMAL3XOESPROC)(GLfixed nx, GLfixed ny, GLfixed nz)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * GLfixed values are 16.16 fixed point carried in a plain int: 1.0 is 65536, 0.5 is 32768 and
     * -1.0 is -65536. Passing 1 sends about 0.0000153.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT
    );

    /**
     * The address of the function corresponding to the given Java interface method.
     * The lifetime of the returned function pointer is confined to the given arena.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The upcall pointer is valid only until arena closes, and an exception escaping fi.apply
        // terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLNORMAL3XOESPROC.$DESC);

    /**
     * {@snippet lang=c :
     * void (*glNormal3xOES)(GLfixed nx, GLfixed ny, GLfixed nz)
     * }
     */
    public interface Function {

        void apply(int nx, int ny, int nz);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLNORMAL3XOESPROC.$DESC);

    /**
     * {@snippet lang=c :
     * void (*glNormal3xOES)(GLfixed nx, GLfixed ny, GLfixed nz)
     * }
     */
    public static void invoke(MemorySegment funcPtr, int nx, int ny, int nz) {
        try {
            DOWN$MH.invokeExact(funcPtr, nx, ny, nz);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
