package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNORMAL3XVOESPROC {

    PFNGLNORMAL3XVOESPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLNORMAL3XVOESPROC)(const GLfixed *coords)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * coords points at 4-byte GLfixed elements in 16.16 form, where 1.0 is 65536. Only the address
     * crosses, so the segment must be native memory holding what the callee reads.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_POINTER
    );

    /**
     * The address of the function corresponding to the given Java interface method.
     * The lifetime of the returned function pointer is confined to the given arena.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLNORMAL3XVOESPROC.$DESC);

    /**
     * {@snippet lang=c :
     * void (*glNormal3xvOES)(const GLfixed *coords)
     * }
     */
    public interface Function {

        void apply(MemorySegment coords);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLNORMAL3XVOESPROC.$DESC);

    /**
     * {@snippet lang=c :
     * void (*glNormal3xvOES)(const GLfixed *coords)
     * }
     */
    public static void invoke(MemorySegment funcPtr, MemorySegment coords) {
        try {
            // funcPtr must address a function with exactly this signature. The linker cannot check
            // this, and a mismatch corrupts the native call.
            DOWN$MH.invokeExact(funcPtr, coords);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
