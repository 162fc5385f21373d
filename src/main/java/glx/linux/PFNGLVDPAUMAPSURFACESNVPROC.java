package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVDPAUMAPSURFACESNVPROC {

    PFNGLVDPAUMAPSURFACESNVPROC() {
    }

    /**
     * The function descriptor of this function pointer.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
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
    public static MemorySegment allocate(PFNGLVDPAUMAPSURFACESNVPROC.Function fi, Arena arena) {
        // Closing arena frees the stub, so native code must stop calling it first.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int numSurfaces, MemorySegment surfaces) {
        try {
            // numSurfaces is sent as given. It is not derived from, or compared with, the size of
            // surfaces.
            DOWNCALL_HANDLE.invokeExact(funcPtr, numSurfaces, surfaces);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * A functional interface used to define Java upcalls.
     */
    public interface Function {

        /**
         * surfaces arrives zero-length. Reinterpret it to numSurfaces times the element size
         * before reading.
         */
        void apply(int numSurfaces, MemorySegment surfaces);
    }

    /**
     * Declared after DESCRIPTOR, because static fields initialize in textual order and would
     * otherwise see null.
     */
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(PFNGLVDPAUMAPSURFACESNVPROC.Function.class, "apply", PFNGLVDPAUMAPSURFACESNVPROC.DESCRIPTOR);

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLVDPAUMAPSURFACESNVPROC.DESCRIPTOR);
}
