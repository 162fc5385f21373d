package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPROGRAMSUBROUTINEPARAMETERSUIVNVPROC {

    /**
     * Only static members are used; the constructor just blocks instantiation from other packages.
     */
    PFNGLPROGRAMSUBROUTINEPARAMETERSUIVNVPROC() {
        // Should not be called directly
    }
    /**
     * Two ints, then an address; invoke and apply follow this order exactly.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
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
    public static void invoke(MemorySegment funcPtr, int target, int count, MemorySegment params) {
        try {
            // params must stay valid through the call; the number of entries read is not checked
            // against its size.
            DOWN$MH.invokeExact(funcPtr, target, count, params);
        } catch (Throwable ex) {
            // Failures come back as AssertionError with the original cause attached.
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * The functional interface that can be used to implement this function pointer type.
     */
    public interface Function {
        void apply(int target, int count, MemorySegment params);
    }
}
