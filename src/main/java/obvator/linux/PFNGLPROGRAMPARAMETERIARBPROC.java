package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPROGRAMPARAMETERIARBPROC {

    PFNGLPROGRAMPARAMETERIARBPROC() {
        // Should not be called directly
    }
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
     * The name "apply" must match Function's method, since the handle is found by that name.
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
     * No address is bound, so one handle serves every pointer passed as funcPtr.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the function pointed by given function pointer.
     */
    public static void invoke(MemorySegment funcPtr, int program, int pname, int value) {
        try {
            // Argument types must match $DESC exactly: three ints after the pointer, no return
            // value.
            DOWN$MH.invokeExact(funcPtr, program, pname, value);
        } catch (Throwable ex) {
            // Every Throwable, including a type mismatch, is rethrown unchecked with the original
            // as its cause.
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
