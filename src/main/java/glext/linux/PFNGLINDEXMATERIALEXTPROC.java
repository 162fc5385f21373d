package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLINDEXMATERIALEXTPROC)(GLenum face, GLenum mode)
 * }
 */
public class PFNGLINDEXMATERIALEXTPROC {

    PFNGLINDEXMATERIALEXTPROC() {
        // Should not be called directly
    }

    /**
     * face and mode are GLenum values carried as ints. Both layouts are identical, so a swap would
     * go undetected; the order must follow the C signature.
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

    /**
     * Shared by every stub that allocate creates; only the bound Function differs.
     */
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

    public static void invoke(MemorySegment funcPtr, int face, int mode) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, face, mode);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLINDEXMATERIALEXTPROC)(GLenum face, GLenum mode)
     * }
     */
    public interface Function {

        void apply(int face, int mode);
    }
}
