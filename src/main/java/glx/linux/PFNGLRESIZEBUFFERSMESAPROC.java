package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLRESIZEBUFFERSMESAPROC {
    public static interface Function {
        void apply();
    }

    PFNGLRESIZEBUFFERSMESAPROC() {

    }

    /**
     * There are no arguments and no return value, so invoke takes only the function pointer.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid();

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(glx.linux.PFNGLRESIZEBUFFERSMESAPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(glx.linux.PFNGLRESIZEBUFFERSMESAPROC.Function fi, Arena arena) {
        // The returned segment must not be called after arena closes. Exceptions thrown by
        // fi.apply must be caught inside it, because an uncaught one ends the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr) {
        try {
            DOWN_MH.invokeExact(funcPtr);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
