package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLVARIANTSVEXTPROC {

    PFNGLVARIANTSVEXTPROC() {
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
    public static MemorySegment allocate(PFNGLVARIANTSVEXTPROC.Function fi, Arena arena) {
        // The stub address is usable only until arena closes.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int id, MemorySegment addr) {
        try {
            // addr is passed as a raw address, so it must be a native segment. A heap segment
            // raises IllegalArgumentException, which is reported below.
            DOWNCALL_HANDLE.invokeExact(funcPtr, id, addr);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * A functional interface used to define Java upcalls.
     */
    public interface Function {

        /**
         * In an upcall, addr has length zero. Reinterpret it before reading from it.
         */
        void apply(int id, MemorySegment addr);
    }

    /**
     * Placed after DESCRIPTOR so that DESCRIPTOR is already set when this initializes.
     */
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(PFNGLVARIANTSVEXTPROC.Function.class, "apply", PFNGLVARIANTSVEXTPROC.DESCRIPTOR);

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLVARIANTSVEXTPROC.DESCRIPTOR);
}
