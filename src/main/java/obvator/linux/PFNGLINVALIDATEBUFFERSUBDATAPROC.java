package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/*
void InvalidateBufferSubData (
    int buffer,
    long offset,
    long length
);
*/
public class PFNGLINVALIDATEBUFFERSUBDATAPROC {

    PFNGLINVALIDATEBUFFERSUBDATAPROC() {
        // Should not be called directly
    }

    /**
     * C_LONG pairs with Java long, so offset and length pass through as 64-bit values. For
     * example, offset 256 and length 1024 arrive unchanged.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_LONG,
        obvator_h.C_LONG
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
        // The stub lives only as long as arena, and an exception escaping apply terminates the
        // JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int buffer, long offset, long length) {
        try {
            // invokeExact needs long for offset and length; an int argument fails with
            // WrongMethodTypeException, wrapped below.
            DOWN_MH.invokeExact(funcPtr, buffer, offset, length);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int buffer, long offset, long length);
    }
}
