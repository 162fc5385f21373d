package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * GLsync (*PFNGLIMPORTSYNCEXTPROC)(GLenum external_sync_type, GLintptr external_sync, GLbitfield flags)
 * }
 */
public class PFNGLIMPORTSYNCEXTPROC {

    PFNGLIMPORTSYNCEXTPROC() {
        // Should not be called directly
    }

    /**
     * The first layout is the return type: GLsync comes back as a pointer, while GLintptr
     * external_sync travels as a 64-bit long.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.of(
        glext_h.C_POINTER,
        glext_h.C_INT,
        glext_h.C_LONG,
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

    public static MemorySegment invoke(MemorySegment funcPtr, int external_sync_type, long external_sync, int flags) {
        try {
            // The cast sets the return type that invokeExact is linked against. It must stay
            // MemorySegment to match the pointer return in DESCRIPTOR.
            return (MemorySegment) DOWNCALL_HANDLE.invokeExact(funcPtr, external_sync_type, external_sync, flags);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * GLsync (*PFNGLIMPORTSYNCEXTPROC)(GLenum external_sync_type, GLintptr external_sync, GLbitfield flags)
     * }
     */
    public interface Function {

        /**
         * Returns the GLsync handle to native code. Return MemorySegment.NULL where C would return
         * NULL.
         */
        MemorySegment apply(int external_sync_type, long external_sync, int flags);
    }
}
