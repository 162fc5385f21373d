package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/*
void IndexFuncEXT (
    int func,
    float ref
);
*/
public class PFNGLINDEXFUNCEXTPROC {

    PFNGLINDEXFUNCEXTPROC() {
        // Should not be called directly
    }

    /**
     * ref stays a Java float to match C_FLOAT. invokeExact rejects a double argument even when the
     * value would fit.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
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
        // The returned address is valid only until arena closes. An exception thrown from apply
        // cannot propagate to native code and terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int func, float ref) {
        try {
            DOWN_MH.invokeExact(funcPtr, func, ref);
        } catch (Throwable ex) {
            // Every failure, including a MemorySegment.NULL funcPtr, arrives here wrapped.
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int func, float ref);
    }
}
