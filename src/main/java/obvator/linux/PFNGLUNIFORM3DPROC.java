package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLUNIFORM3DPROC {

    PFNGLUNIFORM3DPROC() {
        // Should not be called directly
    }

    /**
     * Doubles go by value as C_DOUBLE; invoke and apply must keep int followed by three doubles to
     * match.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_DOUBLE,
        obvator_h.C_DOUBLE,
        obvator_h.C_DOUBLE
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
        // The stub is usable only while arena is open; native callers must not keep its address
        // past that.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int location, double x, double y, double z) {
        try {
            DOWN$MH.invokeExact(funcPtr,location, x, y, z);
            return;
        } catch (Throwable ex$) {
            // Wraps every Throwable, NULL funcPtr included, so invoke throws no checked exception.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A functional interface for this function pointer type.
     * The only method, {@link PFNGLUNIFORM3DPROC.Function#apply} will be called from native code.
     */
    public interface Function {
        void apply(int location, double x, double y, double z);
    }
}
