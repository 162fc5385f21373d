package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPROGRAMPARAMETER4FNVPROC {

    PFNGLPROGRAMPARAMETER4FNVPROC() {
        // Should not be called directly
    }
    /**
     * Order here fixes the native signature; invoke and Function.apply must list the same six
     * values in the same order.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_FLOAT,
        obvator_h.C_FLOAT,
        obvator_h.C_FLOAT,
        obvator_h.C_FLOAT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // Each call makes a new stub bound to fi, which native code must not call once arena
        // closes.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the function pointed by given function pointer.
     */
    public static void invoke(MemorySegment funcPtr, int target, int index, float x, float y, float z, float w) {
        try {
            // invokeExact needs these exact Java types and a void result, or it fails at run time.
            DOWN$MH.invokeExact(funcPtr, target, index, x, y, z, w);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * The functional interface that can be used to implement this function pointer type.
     */
    public interface Function {
        /**
         * An exception escaping apply during an upcall ends the JVM.
         */
        void apply(int target, int index, float x, float y, float z, float w);
    }
}
