package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSPECIALIZESHADERARBPROC {

    PFNGLSPECIALIZESHADERARBPROC() {
        // Should not be called directly
    }

    /**
     * Order matters: shader, entry point pointer, constant count, index pointer, value pointer;
     * apply and invoke must follow it.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_POINTER,
        obvator_h.C_INT,
        obvator_h.C_POINTER,
        obvator_h.C_POINTER
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return PFNGLSPECIALIZESHADERARBPROC.DESC;
    }

    /**
     * "apply" must keep matching the method name declared in Function.
     */
    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLSPECIALIZESHADERARBPROC.DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLSPECIALIZESHADERARBPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLSPECIALIZESHADERARBPROC.DESC, arena);
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int shader, MemorySegment pEntryPoint, int numSpecializationConstants, MemorySegment pConstantIndex, MemorySegment pConstantValue);
    }

    /**
     * No address is bound, so the handle expects funcPtr first: six Java arguments for five native
     * ones.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLSPECIALIZESHADERARBPROC.DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int shader, MemorySegment pEntryPoint, int numSpecializationConstants, MemorySegment pConstantIndex, MemorySegment pConstantValue) {
        try {
            // numSpecializationConstants is not checked against the two arrays here; the caller
            // must keep them consistent.
            DOWN_MH.invokeExact(funcPtr, shader, pEntryPoint, numSpecializationConstants, pConstantIndex, pConstantValue);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
