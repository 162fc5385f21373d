package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLIMPORTSEMAPHOREWIN32NAMEEXTPROC)(GLuint semaphore, GLenum handleType, const void *name)
 * }
 */
public class PFNGLIMPORTSEMAPHOREWIN32NAMEEXTPROC {

    PFNGLIMPORTSEMAPHOREWIN32NAMEEXTPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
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
        // The returned segment is the native function pointer. Closing arena frees the stub, and
        // native callers must not use it after that.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE =
        Linker.nativeLinker().downcallHandle(
            DESCRIPTOR);

    /**
     * Pass MemorySegment.NULL for a C NULL name. Native code receives only the segment's address.
     */
    public static void invoke(MemorySegment funcPtr, int semaphore, int handleType, MemorySegment name) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, semaphore, handleType, name);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLIMPORTSEMAPHOREWIN32NAMEEXTPROC)(GLuint semaphore, GLenum handleType, const void *name)
     * }
     */
    public interface Function {

        void apply(int semaphore, int handleType, MemorySegment name);
    }
}
