package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/*
void IndexxvOES (
    int const * component
);
*/
public class PFNGLINDEXXVOESPROC {

    PFNGLINDEXXVOESPROC() {
        // Should not be called directly
    }

    /**
     * The one parameter is an address, so component must be a native segment or
     * MemorySegment.NULL. Heap segments are refused.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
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
        // The stub stops being valid when arena closes. An exception escaping apply terminates the
        // JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, MemorySegment component) {
        try {
            DOWN_MH.invokeExact(funcPtr, component);
        } catch (Throwable ex) {
            // Any failure, such as a MemorySegment.NULL funcPtr, ends up wrapped here.
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(MemorySegment component);
    }
}
