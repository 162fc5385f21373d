package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPROGRAMPARAMETERIPROC {

    PFNGLPROGRAMPARAMETERIPROC() {
        // Should not be called directly
    }
    /**
     * ofVoid means no return value, so invoke and apply are void to match.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }
    /**
     * Resolved once per class; each stub from allocate reuses it with fi bound as the receiver.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Built once; the target address is supplied on each call as funcPtr.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the function pointed by given function pointer.
     */
    public static void invoke(MemorySegment funcPtr, int program, int pname, int value) {
        try {
            DOWN$MH.invokeExact(funcPtr, program, pname, value);
        } catch (Throwable ex) {
            // Callers see no checked exception; the cause holds the real failure.
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * The functional interface that can be used to implement this function pointer type.
     */
    public interface Function {
        void apply(int program, int pname, int value);
    }
}
