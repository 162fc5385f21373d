package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPROGRAMPARAMETERS4FVNVPROC {

    PFNGLPROGRAMPARAMETERS4FVNVPROC() {
        // Should not be called directly
    }
    /**
     * Three ints, then one address; changing this order requires the same change in invoke and
     * apply.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_POINTER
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
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the function pointed by given function pointer.
     */
    public static void invoke(MemorySegment funcPtr, int target, int index, int count, MemorySegment v) {
        // v should hold count groups of four floats, so count 3 reads 12 floats, 48 bytes. The
        // size of v is not checked here.
        try {
            DOWN$MH.invokeExact(funcPtr, target, index, count, v);
        } catch (Throwable ex) {
            // Any Throwable, including one from a rejected pointer, is wrapped here with its cause
            // kept.
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * The functional interface that can be used to implement this function pointer type.
     */
    public interface Function {
        void apply(int target, int index, int count, MemorySegment v);
    }
}
