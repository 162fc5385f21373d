package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLCONSERVATIVERASTERPARAMETERFNVPROC {

    PFNGLCONSERVATIVERASTERPARAMETERFNVPROC() {
        // Should not be called directly
    }

    /**
     * C_FLOAT makes value travel as a 32-bit float. Changing it without changing the float in
     * Function and invoke breaks invokeExact and the upcall handle.
     */
    private static final FunctionDescriptor FUNCTION_DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_FLOAT
    );

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int pname, float value);
    }

    public static FunctionDescriptor descriptor() {
        return FUNCTION_DESC;
    }

    private static final MethodHandle UP_HANDLE = glext_h.upcallHandle(Function.class, "apply", FUNCTION_DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_HANDLE.bindTo(fi), FUNCTION_DESC, arena);
    }

    private static final MethodHandle DOWN_HANDLE = Linker.nativeLinker().downcallHandle(FUNCTION_DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int pname,float value) {
        try {
            // Signature checks happen here at run time. Any mismatch, or a NULL funcPtr, ends in
            // the AssertionError below.
            DOWN_HANDLE.invokeExact(funcPtr, pname, value);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
