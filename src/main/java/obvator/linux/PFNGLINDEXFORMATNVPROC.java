package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/*
void IndexFormatNV (
    int type,
    int stride
);
*/
public class PFNGLINDEXFORMATNVPROC {

    PFNGLINDEXFORMATNVPROC() {
        // Should not be called directly
    }

    /**
     * Layout order is the C parameter order and must match apply and invoke. type and stride are
     * both int, so swapping them still compiles and runs.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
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
        // bindTo fixes fi as the receiver. The stub can be called only while arena is open, and an
        // exception escaping apply terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int type, int stride) {
        try {
            DOWN_MH.invokeExact(funcPtr, type, stride);
        } catch (Throwable ex) {
            // Any failure, including a MemorySegment.NULL funcPtr, reaches the caller wrapped in
            // this error.
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int type, int stride);
    }
}
