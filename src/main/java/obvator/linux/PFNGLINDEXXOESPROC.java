package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/*
void IndexxOES (
    int component
);
*/
public class PFNGLINDEXXOESPROC {

    PFNGLINDEXXOESPROC() {
        // Should not be called directly
    }

    /**
     * A single int parameter. apply and invoke must keep exactly this one argument for the handles
     * to line up.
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
        // The stub is usable only while arena is open, and apply must not let exceptions escape,
        // or the JVM terminates.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int component) {
        try {
            DOWN_MH.invokeExact(funcPtr, component);
        } catch (Throwable ex) {
            // Failures, including a MemorySegment.NULL funcPtr, are rethrown wrapped.
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int component);
    }
}
