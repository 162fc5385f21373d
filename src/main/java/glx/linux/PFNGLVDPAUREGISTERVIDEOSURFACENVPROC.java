package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVDPAUREGISTERVIDEOSURFACENVPROC {

    PFNGLVDPAUREGISTERVIDEOSURFACENVPROC() {
    }

    /**
     * The function descriptor of this function pointer.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.of(
        glx_h.C_LONG,
        glx_h.C_POINTER,
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    /**
     * Returns the function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return DESCRIPTOR;
    }

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(PFNGLVDPAUREGISTERVIDEOSURFACENVPROC.Function fi, Arena arena) {
        // Native callers may use the stub address only until arena closes.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters.
     */
    public static long invoke(MemorySegment funcPtr, MemorySegment vdpSurface, int target, int numTextureNames, MemorySegment textureNames) {
        try {
            // Argument static types must be exactly MemorySegment, MemorySegment, int, int,
            // MemorySegment. The (long) cast supplies the exact return type that invokeExact
            // checks.
            return (long) DOWNCALL_HANDLE.invokeExact(funcPtr, vdpSurface, target, numTextureNames, textureNames);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * A functional interface used to define Java upcalls.
     */
    public interface Function {

        /**
         * The returned long is handed back to native code unchanged. Both pointer parameters have
         * length zero and need reinterpret before reading.
         */
        long apply(MemorySegment vdpSurface, int target, int numTextureNames, MemorySegment textureNames);
    }

    /**
     * Must be declared after DESCRIPTOR, because static initializers run top to bottom.
     */
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(PFNGLVDPAUREGISTERVIDEOSURFACENVPROC.Function.class, "apply", PFNGLVDPAUREGISTERVIDEOSURFACENVPROC.DESCRIPTOR);

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLVDPAUREGISTERVIDEOSURFACENVPROC.DESCRIPTOR);
}
