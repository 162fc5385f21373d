package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLIMPORTSEMAPHOREWIN32HANDLEEXTPROC)(GLuint semaphore, GLenum handleType, void *handle)
 * }
 */
public class PFNGLIMPORTSEMAPHOREWIN32HANDLEEXTPROC {

    /**
     * Package-private and never instantiated here. All access goes through the static members.
     */
    PFNGLIMPORTSEMAPHOREWIN32HANDLEEXTPROC() {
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
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    /**
     * Built without a target address. invoke supplies funcPtr on every call, so one handle serves
     * whatever function pointer was resolved at runtime.
     */
    private static final MethodHandle DOWNCALL_HANDLE =
        Linker.nativeLinker().downcallHandle(
            DESCRIPTOR);

    public static void invoke(MemorySegment funcPtr, int semaphore, int handleType, MemorySegment handle) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, semaphore, handleType, handle);
        } catch (Throwable ex) {
            // Every Throwable is rethrown as an unchecked AssertionError, so callers never see a
            // checked exception. A mismatched argument type or a dead segment also ends up here.
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLIMPORTSEMAPHOREWIN32HANDLEEXTPROC)(GLuint semaphore, GLenum handleType, void *handle)
     * }
     */
    public interface Function {

        void apply(int semaphore, int handleType, MemorySegment handle);
    }
}
