package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLINSERTCOMPONENTEXTPROC)(GLuint res, GLuint src, GLuint num)
 * }
 */
public class PFNGLINSERTCOMPONENTEXTPROC {

    PFNGLINSERTCOMPONENTEXTPROC() {
        // Should not be called directly
    }

    /**
     * res, src and num are GLuint values carried as signed ints. All three share one layout, so
     * the order here is the only thing tying them to the C parameters.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return DESCRIPTOR;
    }

    private static final MethodHandle UPCALL_HANDLE = glext_h.upcallHandle(Function.class, "apply", DESCRIPTOR);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE =
        Linker.nativeLinker().downcallHandle(
            DESCRIPTOR);

    public static void invoke(MemorySegment funcPtr, int res, int src, int num) {
        try {
            // Unsigned values above Integer.MAX_VALUE are passed bit for bit: 3000000000 is
            // written as -1294967296.
            DOWNCALL_HANDLE.invokeExact(funcPtr, res, src, num);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLINSERTCOMPONENTEXTPROC)(GLuint res, GLuint src, GLuint num)
     * }
     */
    public interface Function {

        void apply(int res, int src, int num);
    }
}
