package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLUNIFORM2IPROC {

    PFNGLUNIFORM2IPROC() {
        // Should not be called directly
    }

    /**
     * The layout order and types must match the native function; funcPtr's real signature is never
     * checked, so a mismatch gives undefined behavior.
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
        // The stub is valid only while arena is open; apply runs on whatever thread native code
        // calls it from.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int location, int v0, int v1) {
        try {
            DOWN$MH.invokeExact(funcPtr,location, v0, v1);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A functional interface for this function pointer type.
     * The only method, {@link PFNGLUNIFORM2IPROC.Function#apply} will be called from native code.
     */
    public interface Function {
        /**
         * An exception escaping apply terminates the JVM.
         */
        void apply(int location, int v0, int v1);
    }
}
