package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSHADINGRATEIMAGEPALETTENVPROC {

    PFNGLSHADINGRATEIMAGEPALETTENVPROC() {
        // Should not be called directly
    }

    /**
     * Argument kinds and order must match apply and invoke: three ints, then a pointer, and no
     * return value.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_POINTER
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return PFNGLSHADINGRATEIMAGEPALETTENVPROC.DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLSHADINGRATEIMAGEPALETTENVPROC.DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLSHADINGRATEIMAGEPALETTENVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLSHADINGRATEIMAGEPALETTENVPROC.DESC, arena);
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int viewport, int first, int count, MemorySegment rates);
    }

    /**
     * No address is bound here, so the handle takes the target as an extra first argument: five
     * Java arguments for four native ones.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLSHADINGRATEIMAGEPALETTENVPROC.DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int viewport, int first, int count, MemorySegment rates) {
        try {
            // invokeExact needs these exact static types; a mismatch, like any other failure,
            // becomes the AssertionError below.
            DOWN_MH.invokeExact(funcPtr, viewport, first, count, rates);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
