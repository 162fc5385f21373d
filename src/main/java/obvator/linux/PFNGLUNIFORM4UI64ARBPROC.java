package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLUNIFORM4UI64ARBPROC {

    PFNGLUNIFORM4UI64ARBPROC() {
        // Should not be called directly
    }

    /**
     * Argument order is fixed: int first, then four C_LONG values.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_LONG,
        obvator_h.C_LONG,
        obvator_h.C_LONG,
        obvator_h.C_LONG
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
        // bindTo fixes fi as the receiver; the stub is invalid once arena closes.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int location, long x, long y, long z, long w) {
        try {
            DOWN$MH.invokeExact(funcPtr,location, x, y, z, w);
            return;
        } catch (Throwable ex$) {
            // Any Throwable, including a NULL funcPtr or exact-type mismatch, is rethrown
            // unchecked so invoke declares none.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A functional interface for this function pointer type.
     * The only method, {@link PFNGLUNIFORM4UI64ARBPROC.Function#apply} will be called from native code.
     */
    public interface Function {
        /**
         * Must not throw: the JVM terminates if an exception leaves an upcall.
         */
        void apply(int location, long x, long y, long z, long w);
    }
}
