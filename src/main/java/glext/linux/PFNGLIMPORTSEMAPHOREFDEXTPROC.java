package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLIMPORTSEMAPHOREFDEXTPROC)(GLuint semaphore, GLenum handleType, GLint fd)
 * }
 */
public class PFNGLIMPORTSEMAPHOREFDEXTPROC {

    PFNGLIMPORTSEMAPHOREFDEXTPROC() {
        // Should not be called directly
    }

    /**
     * All three parameters, GLint fd included, are 32-bit ints, so the descriptor passes
     * unchanged. A GLuint semaphore above Integer.MAX_VALUE shows up negative and can be read with
     * Integer.toUnsignedLong.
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
        // bindTo fixes fi as the receiver of apply, so every call creates a separate stub tied to
        // arena.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE =
        Linker.nativeLinker().downcallHandle(
            DESCRIPTOR);

    public static void invoke(MemorySegment funcPtr, int semaphore, int handleType, int fd) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, semaphore, handleType, fd);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLIMPORTSEMAPHOREFDEXTPROC)(GLuint semaphore, GLenum handleType, GLint fd)
     * }
     */
    public interface Function {

        /**
         * An exception escaping apply cannot propagate into native code; the JVM terminates
         * instead, so catch inside the implementation.
         */
        void apply(int semaphore, int handleType, int fd);
    }
}
