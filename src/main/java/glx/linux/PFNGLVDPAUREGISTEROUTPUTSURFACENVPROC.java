package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVDPAUREGISTEROUTPUTSURFACENVPROC {

    PFNGLVDPAUREGISTEROUTPUTSURFACENVPROC() {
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
    public static MemorySegment allocate(PFNGLVDPAUREGISTEROUTPUTSURFACENVPROC.Function fi, Arena arena) {
        // The stub can be called only while arena is open. Calls after closing are undefined.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters.
     */
    public static long invoke(MemorySegment funcPtr, MemorySegment vdpSurface, int target, int numTextureNames, MemorySegment textureNames) {
        try {
            // The (long) cast fixes the call's expected return type, which invokeExact must match
            // against the descriptor's C_LONG result. Without it the call fails to compile or to
            // link.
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
         * The long returned by apply becomes the native function's result. vdpSurface and
         * textureNames arrive as zero-length segments.
         */
        long apply(MemorySegment vdpSurface, int target, int numTextureNames, MemorySegment textureNames);
    }

    /**
     * Must stay below DESCRIPTOR, because static initialization follows textual order.
     */
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(PFNGLVDPAUREGISTEROUTPUTSURFACENVPROC.Function.class, "apply", PFNGLVDPAUREGISTEROUTPUTSURFACENVPROC.DESCRIPTOR);

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLVDPAUREGISTEROUTPUTSURFACENVPROC.DESCRIPTOR);
}
