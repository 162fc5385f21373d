package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLINDEXFORMATNVPROC)(GLenum type, GLsizei stride)
 * }
 */
public class PFNGLINDEXFORMATNVPROC {

    PFNGLINDEXFORMATNVPROC() {
        // Should not be called directly
    }

    /**
     * GLenum type and GLsizei stride are both 32-bit ints. stride is signed, and this layer passes
     * a negative value through without checking it.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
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
        // The stub stays valid only while arena is open.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE =
        Linker.nativeLinker().downcallHandle(
            DESCRIPTOR);

    public static void invoke(MemorySegment funcPtr, int type, int stride) {
        try {
            // The call is a statement, so its call-site return type is void, matching ofVoid.
            DOWNCALL_HANDLE.invokeExact(funcPtr, type, stride);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLINDEXFORMATNVPROC)(GLenum type, GLsizei stride)
     * }
     */
    public interface Function {

        void apply(int type, int stride);
    }
}
