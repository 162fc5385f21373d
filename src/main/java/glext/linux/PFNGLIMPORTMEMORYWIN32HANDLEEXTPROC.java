package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLIMPORTMEMORYWIN32HANDLEEXTPROC)(GLuint memory, GLuint64 size, GLenum handleType, void *handle)
 * }
 */
public class PFNGLIMPORTMEMORYWIN32HANDLEEXTPROC {

    PFNGLIMPORTMEMORYWIN32HANDLEEXTPROC() {
        // Should not be called directly
    }

    /**
     * GLuint64 size travels as a 64-bit Java long, so its full range survives. The other three
     * layouts must stay in the same order as the C parameters.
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

    /**
     * Resolved once at class initialisation. The string "apply" must stay in step with the method
     * declared in Function.
     */
    private static final MethodHandle UPCALL_HANDLE = glext_h.upcallHandle(Function.class, "apply", DESCRIPTOR);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub is valid only while arena is open. Native code must not call it after the arena
        // closes.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE =
        Linker.nativeLinker().downcallHandle(
            DESCRIPTOR);

    public static void invoke(MemorySegment funcPtr, int memory, long size, int handleType, MemorySegment handle) {
        try {
            // The argument types must match DESCRIPTOR exactly, including a long for size, or
            // invokeExact rejects the call.
            DOWNCALL_HANDLE.invokeExact(funcPtr, memory, size, handleType, handle);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLIMPORTMEMORYWIN32HANDLEEXTPROC)(GLuint memory, GLuint64 size, GLenum handleType, void *handle)
     * }
     */
    public interface Function {

        void apply(int memory, long size, int handleType, MemorySegment handle);
    }
}
