package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/*
void InstrumentsBufferSGIX (
    int size,
    int * buffer
);
*/
public class PFNGLINSTRUMENTSBUFFERSGIXPROC {

    PFNGLINSTRUMENTSBUFFERSGIXPROC() {
        // Should not be called directly
    }

    /**
     * size is an int and buffer an address. Nothing here checks that buffer's segment covers size.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub's lifetime is arena's. An exception escaping apply terminates the JVM rather
        // than reaching native code.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int size, MemorySegment buffer) {
        try {
            // buffer must be a native segment or MemorySegment.NULL; heap segments are rejected by
            // the linker.
            DOWN_MH.invokeExact(funcPtr, size, buffer);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int size, MemorySegment buffer);
    }
}
