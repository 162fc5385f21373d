package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLUNIFORMBLOCKBINDINGPROC {

    PFNGLUNIFORMBLOCKBINDINGPROC() {
        // Should not be called directly
    }

    /**
     * Three C_INT arguments in the order program, uniformBlockIndex, uniformBlockBinding; invoke
     * and apply must keep it.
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

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The returned stub is usable only until arena is closed; bindTo supplies fi as the
        // receiver.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int program, int uniformBlockIndex, int uniformBlockBinding) {
        try {
            DOWN$MH.invokeExact(funcPtr,program, uniformBlockIndex, uniformBlockBinding);
            return;
        } catch (Throwable ex$) {
            // Every failure, including a NULL funcPtr or type mismatch with $DESC, is wrapped so
            // invoke declares no checked exception.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A functional interface for this function pointer type.
     * The only method, {@link PFNGLUNIFORMBLOCKBINDINGPROC.Function#apply} will be called from native code.
     */
    public interface Function {
        /**
         * Must not throw; an escaping exception terminates the JVM.
         */
        void apply(int program, int uniformBlockIndex, int uniformBlockBinding);
    }
}
