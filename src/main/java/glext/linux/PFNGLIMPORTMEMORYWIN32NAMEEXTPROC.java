package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLIMPORTMEMORYWIN32NAMEEXTPROC)(GLuint memory, GLuint64 size, GLenum handleType, const void *name)
 * }
 */
public class PFNGLIMPORTMEMORYWIN32NAMEEXTPROC {

    PFNGLIMPORTMEMORYWIN32NAMEEXTPROC() {
        // Should not be called directly
    }

    /**
     * The layouts keep the order of the C signature. memory is a GLuint carried as a signed int,
     * so 0xFFFFFFFF arrives in Java as -1.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_LONG,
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
     * name must be a native segment that is alive for the call. A heap segment or a closed segment
     * makes the linker throw, and that surfaces here as AssertionError.
     */
    public static void invoke(MemorySegment funcPtr, int memory, long size, int handleType, MemorySegment name) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, memory, size, handleType, name);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLIMPORTMEMORYWIN32NAMEEXTPROC)(GLuint memory, GLuint64 size, GLenum handleType, const void *name)
     * }
     */
    public interface Function {

        void apply(int memory, long size, int handleType, MemorySegment name);
    }
}
