package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Every member is static, so no instance is needed to call through or create a pointer of this
 * type.
 */
public class PFNGLUNIFORM2I64NVPROC {

    PFNGLUNIFORM2I64NVPROC() {
        // Should not be called directly
    }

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
        // Native code may call the returned stub only until arena is closed; calling it afterwards
        // is undefined.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int location, long x, long y) {
        try {
            // invokeExact needs these argument types to match $DESC exactly; a NULL funcPtr is
            // rejected before calling native code.
            DOWN$MH.invokeExact(funcPtr,location, x, y);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A functional interface for this function pointer type.
     * The only method, {@link PFNGLUNIFORM2I64NVPROC.Function#apply} will be called from native code.
     */
    public interface Function {
        /**
         * An exception escaping apply cannot reach the native caller and terminates the JVM.
         */
        void apply(int location, long x, long y);
    }
}
