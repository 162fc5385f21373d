package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLINDEXPOINTERLISTIBMPROC)(GLenum type, GLint stride, const void **pointer, GLint ptrstride)
 * }
 */
public class PFNGLINDEXPOINTERLISTIBMPROC {

    PFNGLINDEXPOINTERLISTIBMPROC() {
        // Should not be called directly
    }

    /**
     * This pointer layout stands for const void **. The segment passed must hold an array of
     * addresses, not the index data itself.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER,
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

    /**
     * pointer must be a native segment that is alive for the call. With 8-byte addresses, an array
     * of 4 pointers needs 32 bytes.
     */
    public static void invoke(MemorySegment funcPtr, int type, int stride, MemorySegment pointer, int ptrstride) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, type, stride, pointer, ptrstride);
        } catch (Throwable ex) {
            // Linker errors, such as a heap segment passed for pointer, arrive here wrapped in
            // AssertionError.
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLINDEXPOINTERLISTIBMPROC)(GLenum type, GLint stride, const void **pointer, GLint ptrstride)
     * }
     */
    public interface Function {

        void apply(int type, int stride, MemorySegment pointer, int ptrstride);
    }
}
