package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSAMPLEPATTERNEXTPROC {
    public static interface Function {
        void apply(int pattern);
    }

    PFNGLSAMPLEPATTERNEXTPROC() {

    }

    /**
     * This is a single C int argument with no return value.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(glx_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(glx.linux.PFNGLSAMPLEPATTERNEXTPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(glx.linux.PFNGLSAMPLEPATTERNEXTPROC.Function fi, Arena arena) {
        // The stub's address is valid until arena closes. Native code that keeps it after that
        // calls freed memory.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int pattern) {
        try {
            // invokeExact needs (MemorySegment, int)void exactly. Failures are rethrown as
            // AssertionError.
            DOWN_MH.invokeExact(funcPtr, pattern);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
