package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSPRITEPARAMETERISGIXPROC {

    PFNGLSPRITEPARAMETERISGIXPROC() {
        // Should not be called directly
    }

    /**
     * Two ints and no return value; this differs from PFNGLSPRITEPARAMETERFSGIXPROC only in param
     * being C_INT rather than C_FLOAT.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return PFNGLSPRITEPARAMETERISGIXPROC.DESC;
    }

    /**
     * "apply" must keep matching the method name declared in Function.
     */
    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLSPRITEPARAMETERISGIXPROC.DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLSPRITEPARAMETERISGIXPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLSPRITEPARAMETERISGIXPROC.DESC, arena);
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        /**
         * An exception escaping apply during a native call terminates the JVM.
         */
        void apply(int pname, int param);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLSPRITEPARAMETERISGIXPROC.DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int pname, int param) {
        try {
            // invokeExact requires the exact static types (MemorySegment, int, int); any failure
            // becomes an AssertionError.
            DOWN_MH.invokeExact(funcPtr, pname, param);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
