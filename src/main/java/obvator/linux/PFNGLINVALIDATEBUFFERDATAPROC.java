package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/*
void InvalidateBufferData (
    int buffer
);
*/
public class PFNGLINVALIDATEBUFFERDATAPROC {

    PFNGLINVALIDATEBUFFERDATAPROC() {
        // Should not be called directly
    }

    /**
     * One int argument. apply and invoke must keep this single parameter to match both handles.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT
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
        // The stub is valid until arena closes. An exception thrown from apply terminates the JVM
        // instead of returning to the native caller.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int buffer) {
        try {
            DOWN_MH.invokeExact(funcPtr, buffer);
        } catch (Throwable ex) {
            // Failures, including a MemorySegment.NULL funcPtr, come out wrapped in this error.
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int buffer);
    }
}
