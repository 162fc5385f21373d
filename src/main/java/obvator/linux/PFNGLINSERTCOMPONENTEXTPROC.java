package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/*
void InsertComponentEXT (
    int res,
    int src,
    int num
);
*/
public class PFNGLINSERTCOMPONENTEXTPROC {

    PFNGLINSERTCOMPONENTEXTPROC() {
        // Should not be called directly
    }

    /**
     * res, src and num are all int. Reordering them compiles and invokes without complaint, so
     * keep this order in step with apply and invoke.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT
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
        // bindTo makes fi the receiver. The stub is valid only while arena is open, and exceptions
        // from apply terminate the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int res, int src, int num) {
        try {
            DOWN_MH.invokeExact(funcPtr, res, src, num);
        } catch (Throwable ex) {
            // Even a MemorySegment.NULL funcPtr is reported as this wrapped error.
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int res, int src, int num);
    }
}
