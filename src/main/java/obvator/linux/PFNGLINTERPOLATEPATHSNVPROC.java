package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/*
void InterpolatePathsNV (
    int resultPath,
    int pathA,
    int pathB,
    float weight
);
*/
public class PFNGLINTERPOLATEPATHSNVPROC {

    PFNGLINTERPOLATEPATHSNVPROC() {
        // Should not be called directly
    }

    /**
     * Three ints then one float. The three path ints can be swapped without any type error, so
     * their order must match apply and invoke by eye.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_FLOAT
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
        // bindTo fixes fi as receiver. Native code may call the stub only while arena is open, and
        // exceptions from apply terminate the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int resultPath, int pathA, int pathB, float weight) {
        try {
            // weight must stay a float; invokeExact fails on a double argument.
            DOWN_MH.invokeExact(funcPtr, resultPath, pathA, pathB, weight);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int resultPath, int pathA, int pathB, float weight);
    }
}
