package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVDPAUINITNVPROC {

    PFNGLVDPAUINITNVPROC() {
    }

    /**
     * The function descriptor of this function pointer.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glx_h.C_POINTER,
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
    public static MemorySegment allocate(PFNGLVDPAUINITNVPROC.Function fi, Arena arena) {
        // The stub's address stays valid only until arena closes. Native code must not call it
        // after that.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, MemorySegment vdpDevice, MemorySegment getProcAddress) {
        try {
            // Both arguments go across as raw addresses. Each must be a native segment or
            // MemorySegment.NULL, otherwise IllegalArgumentException is thrown and wrapped below.
            DOWNCALL_HANDLE.invokeExact(funcPtr, vdpDevice, getProcAddress);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * A functional interface used to define Java upcalls.
     */
    public interface Function {

        /**
         * Both segments arrive with zero length. Reinterpret each before reading through it.
         */
        void apply(MemorySegment vdpDevice, MemorySegment getProcAddress);
    }

    /**
     * Must follow DESCRIPTOR, because static initializers run top to bottom.
     */
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(PFNGLVDPAUINITNVPROC.Function.class, "apply", PFNGLVDPAUINITNVPROC.DESCRIPTOR);

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLVDPAUINITNVPROC.DESCRIPTOR);
}
