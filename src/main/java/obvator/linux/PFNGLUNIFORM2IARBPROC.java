package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLUNIFORM2IARBPROC {

    PFNGLUNIFORM2IARBPROC() {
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
     * Built once at class initialization and shared by every stub from allocate; bindTo supplies
     * the receiver.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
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
            // Wraps every Throwable, such as a NULL funcPtr or a call type not matching $DESC
            // exactly, so invoke declares no checked exception.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A functional interface for this function pointer type.
     * The only method, {@link PFNGLUNIFORM2IARBPROC.Function#apply} will be called from native code.
     */
    public interface Function {
        /**
         * Must not throw: an exception escaping an upcall terminates the JVM.
         */
        void apply(int location, int v0, int v1);
    }
}
