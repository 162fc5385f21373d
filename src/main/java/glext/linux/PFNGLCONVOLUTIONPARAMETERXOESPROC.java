package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLCONVOLUTIONPARAMETERXOESPROC {

    PFNGLCONVOLUTIONPARAMETERXOESPROC() {
        // Should not be called directly
    }

    /**
     * All three parameters, param included, are C ints, matching the int carriers in Function and
     * invoke.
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
        void apply(int target, int pname, int param);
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
        // An exception escaping fi during a native call of the stub terminates the JVM, so fi has
        // to handle its own errors.
        return Linker.nativeLinker().upcallStub(UP_HANDLE.bindTo(fi), FUNCTION_DESC, arena);
    }

    private static final MethodHandle DOWN_HANDLE = Linker.nativeLinker().downcallHandle(FUNCTION_DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int target,int pname,int param) {
        try {
            // A NULL funcPtr is rejected before the call.
            DOWN_HANDLE.invokeExact(funcPtr, target, pname, param);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
