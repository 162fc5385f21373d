package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLCOPYBUFFERSUBDATAPROC {

    PFNGLCOPYBUFFERSUBDATAPROC() {
        // Should not be called directly
    }

    /**
     * On Linux a C long is 64 bits, so the offsets and size use Java long. The layout order must
     * match the apply and invoke parameters.
     */
    private static final FunctionDescriptor FUNCTION_DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_LONG,
        glext_h.C_LONG,
        glext_h.C_LONG
    );

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int readTarget, int writeTarget, long readOffset, long writeOffset, long size);
    }

    public static FunctionDescriptor descriptor() {
        return FUNCTION_DESC;
    }

    private static final MethodHandle UP_HANDLE = glext_h.upcallHandle(Function.class, "apply", FUNCTION_DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_HANDLE.bindTo(fi), FUNCTION_DESC, arena);
    }

    private static final MethodHandle DOWN_HANDLE = Linker.nativeLinker().downcallHandle(FUNCTION_DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int readTarget,int writeTarget,long readOffset,long writeOffset,long size) {
        try {
            // Offsets and size pass through unchecked; negative or out-of-range values reach the
            // native function as given.
            DOWN_HANDLE.invokeExact(funcPtr, readTarget, writeTarget, readOffset, writeOffset, size);
        } catch (Throwable ex) {
            // Failures here, including a NULL funcPtr, are rethrown as AssertionError.
            throw new AssertionError("should not reach here", ex);
        }
    }
}
