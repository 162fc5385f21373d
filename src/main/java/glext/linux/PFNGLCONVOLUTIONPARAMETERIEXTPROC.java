package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLCONVOLUTIONPARAMETERIEXTPROC {

    PFNGLCONVOLUTIONPARAMETERIEXTPROC() {
        // Should not be called directly
    }

    /**
     * Three C ints in call order. params is passed by value, so its carrier is int rather than
     * MemorySegment.
     */
    private static final FunctionDescriptor FUNCTION_DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT
    );

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int target, int pname, int params);
    }

    public static FunctionDescriptor descriptor() {
        // The same immutable descriptor instance is returned on every call.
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

    /**
     * This downcall handle has no bound address. The target comes from funcPtr on each invoke, so
     * one handle serves any function pointer of this signature.
     */
    private static final MethodHandle DOWN_HANDLE = Linker.nativeLinker().downcallHandle(FUNCTION_DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int target,int pname,int params) {
        try {
            DOWN_HANDLE.invokeExact(funcPtr, target, pname, params);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
