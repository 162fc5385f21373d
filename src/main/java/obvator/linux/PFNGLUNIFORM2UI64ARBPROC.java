package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLUNIFORM2UI64ARBPROC {

    PFNGLUNIFORM2UI64ARBPROC() {
        // Should not be called directly
    }

    /**
     * invoke and apply take Java long for each C_LONG; invokeExact fails if the Java types stop
     * matching these carriers.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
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
        // Closing arena frees the stub; native code still holding its address must not call it
        // afterwards.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int location, long x, long y) {
        try {
            DOWN$MH.invokeExact(funcPtr,location, x, y);
            return;
        } catch (Throwable ex$) {
            // Wrapping lets invoke declare no checked exception; a NULL funcPtr also ends up here.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A functional interface for this function pointer type.
     * The only method, {@link PFNGLUNIFORM2UI64ARBPROC.Function#apply} will be called from native code.
     */
    public interface Function {
        void apply(int location, long x, long y);
    }
}
