package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPROGRAMPARAMETERS4DVNVPROC {

    PFNGLPROGRAMPARAMETERS4DVNVPROC() {
        // Should not be called directly
    }
    /**
     * Three ints, then an address last; invoke and apply must follow this order.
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
        // Each call yields a new stub tied to arena; fi runs on whatever thread calls the stub.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the function pointed by given function pointer.
     */
    public static void invoke(MemorySegment funcPtr, int target, int index, int count, MemorySegment v) {
        // Under the GL convention v holds count groups of four doubles, so count 3 reads 12
        // doubles, 96 bytes. Nothing here checks the size of v.
        try {
            DOWN$MH.invokeExact(funcPtr, target, index, count, v);
        } catch (Throwable ex) {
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
