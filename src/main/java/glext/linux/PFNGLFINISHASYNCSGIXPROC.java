package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLFINISHASYNCSGIXPROC  {
    PFNGLFINISHASYNCSGIXPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.of(
        glext_h.C_INT,
        glext_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static int invoke(java.lang.foreign.MemorySegment funcPtr,java.lang.foreign.MemorySegment markerp) {
        try {
            // The (int) cast makes the call-site return type match the descriptor. Dropping it
            // makes invokeExact throw, which surfaces as the AssertionError below.
            return (int) DOWN_MH.invokeExact(funcPtr, markerp);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The {@code SAM} used to define the implementations of upcall stubs.
     * Instances of this interface can be used with the {@link #allocate(Function, java.lang.foreign.Arena)}
     * method.
     */
    public interface Function {
        /**
         * The returned int becomes the native return value. An exception escaping apply cannot
         * reach the native caller, and the Linker terminates the JVM instead.
         */
        int apply(java.lang.foreign.MemorySegment markerp);
    }
}
