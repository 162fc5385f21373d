package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPROGRAMPARAMETERIEXTPROC {

    /**
     * Package-private, so instances can only come from this package; everything useful is static.
     */
    PFNGLPROGRAMPARAMETERIEXTPROC() {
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
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub is callable only while arena is open; native code must not call it after the
        // arena closes.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the function pointed by given function pointer.
     */
    public static void invoke(MemorySegment funcPtr, int program, int pname, int value) {
        try {
            // Changing any argument's static type here breaks invokeExact with a run-time type
            // error.
            DOWN$MH.invokeExact(funcPtr, program, pname, value);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * The functional interface that can be used to implement this function pointer type.
     */
    public interface Function {
        /**
         * Takes three ints in $DESC order; a throw from here during an upcall ends the JVM.
         */
        void apply(int program, int pname, int value);
    }
}
