package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLENDQUERYINDEXEDPROC {

    PFNGLENDQUERYINDEXEDPROC() {
        // Should not be called directly
    }

    /**
     * The order of the two C_INT layouts is the order of target and index in invoke and apply.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESCRIPTOR;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESCRIPTOR);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESCRIPTOR, arena);
    }

    /**
     * The handle expects funcPtr first, then both ints; swapping target and index compiles but
     * passes them reversed.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int target, int index) {
        try {
            DOWN_MH.invokeExact(funcPtr, target, index);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * Exceptions thrown from apply cannot propagate through the native caller.
     */
    @FunctionalInterface
    public interface Function {
        void apply(int target, int index);
    }
}
