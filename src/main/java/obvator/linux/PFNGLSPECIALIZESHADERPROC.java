package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Same layout as PFNGLSPECIALIZESHADERARBPROC, but a separate class with its own descriptor and
 * handles.
 */
public class PFNGLSPECIALIZESHADERPROC {

    PFNGLSPECIALIZESHADERPROC() {
        // Should not be called directly
    }

    /**
     * Int, pointer, int, pointer, pointer, with no result; any change must be mirrored in apply
     * and invoke.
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
        return PFNGLSPECIALIZESHADERPROC.DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLSPECIALIZESHADERPROC.DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLSPECIALIZESHADERPROC.Function fi, Arena arena) {
        // The stub can be called only while arena is open; closing the arena invalidates the
        // address given to native code.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLSPECIALIZESHADERPROC.DESC, arena);
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int shader, MemorySegment pEntryPoint, int numSpecializationConstants, MemorySegment pConstantIndex, MemorySegment pConstantValue);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLSPECIALIZESHADERPROC.DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int shader, MemorySegment pEntryPoint, int numSpecializationConstants, MemorySegment pConstantIndex, MemorySegment pConstantValue) {
        try {
            DOWN_MH.invokeExact(funcPtr, shader, pEntryPoint, numSpecializationConstants, pConstantIndex, pConstantValue);
        } catch (Throwable ex$) {
            // Any failure, a type mismatch included, surfaces as this AssertionError with the
            // cause attached.
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
