package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLCOPYNAMEDBUFFERSUBDATAPROC {

    PFNGLCOPYNAMEDBUFFERSUBDATAPROC() {
        // Should not be called directly
    }

    /**
     * Two C ints, then three C longs that are 64 bits each on Linux and carried as Java long.
     * Changing any layout means changing apply and invoke to match.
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
        void apply(int readBuffer, int writeBuffer, long readOffset, long writeOffset, long size);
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
        // The stub is valid only until arena closes, and an exception escaping fi during a native
        // call terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP_HANDLE.bindTo(fi), FUNCTION_DESC, arena);
    }

    private static final MethodHandle DOWN_HANDLE = Linker.nativeLinker().downcallHandle(FUNCTION_DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int readBuffer,int writeBuffer,long readOffset,long writeOffset,long size) {
        try {
            DOWN_HANDLE.invokeExact(funcPtr, readBuffer, writeBuffer, readOffset, writeOffset, size);
        } catch (Throwable ex) {
            // Throwable must be caught since invokeExact declares it.
            throw new AssertionError("should not reach here", ex);
        }
    }
}
