package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLUNIFORM4I64ARBPROC {

    PFNGLUNIFORM4I64ARBPROC() {
        // Should not be called directly
    }

    /**
     * An int, then four C_LONG values; invoke and apply pass Java long for each, and invokeExact
     * fails if either side's types change.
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
        // Valid only until arena is closed; native code must not call the stub afterwards.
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
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A functional interface for this function pointer type.
     * The only method, {@link PFNGLUNIFORM4I64ARBPROC.Function#apply} will be called from native code.
     */
    public interface Function {
        /**
         * Runs on the thread native code calls from; exceptions must not escape, as they terminate
         * the JVM.
         */
        void apply(int location, long x, long y, long z, long w);
    }
}
