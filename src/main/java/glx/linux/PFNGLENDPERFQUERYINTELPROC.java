package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLENDPERFQUERYINTELPROC {

    PFNGLENDPERFQUERYINTELPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glx_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESCRIPTOR;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESCRIPTOR);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub stays callable only while arena is open; apply must not let exceptions escape
        // to native code.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESCRIPTOR, arena);
    }

    /**
     * Unbound handle: the target address is passed as the leading argument, then queryHandle.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int queryHandle) {
        try {
            // Exact call types (MemorySegment, int) returning void are required by invokeExact.
            DOWN_MH.invokeExact(funcPtr, queryHandle);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    @FunctionalInterface
    public interface Function {
        void apply(int queryHandle);
    }
}
