package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLINSTRUMENTSBUFFERSGIXPROC)(GLsizei size, GLint *buffer)
 * }
 */
public class PFNGLINSTRUMENTSBUFFERSGIXPROC {

    PFNGLINSTRUMENTSBUFFERSGIXPROC() {
        // Should not be called directly
    }

    /**
     * size is a GLsizei count and buffer is a GLint array. Each element is 4 bytes, so a size of
     * 16 needs a 64-byte segment.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_POINTER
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
     * buffer must be a native segment that is open during the call. Nothing here checks its length
     * against size.
     */
    public static void invoke(MemorySegment funcPtr, int size, MemorySegment buffer) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, size, buffer);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLINSTRUMENTSBUFFERSGIXPROC)(GLsizei size, GLint *buffer)
     * }
     */
    public interface Function {

        void apply(int size, MemorySegment buffer);
    }
}
