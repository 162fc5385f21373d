package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLCONSERVATIVERASTERPARAMETERINVPROC {

    PFNGLCONSERVATIVERASTERPARAMETERINVPROC() {
        // Should not be called directly
    }

    /**
     * Two C ints, pname then param. The Function and invoke parameter lists must keep the same
     * order and types.
     */
    private static final FunctionDescriptor FUNCTION_DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT
    );

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int pname, int param);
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
        // The stub stays callable only while arena is open; native code must not keep the pointer
        // past its close.
        return Linker.nativeLinker().upcallStub(UP_HANDLE.bindTo(fi), FUNCTION_DESC, arena);
    }

    private static final MethodHandle DOWN_HANDLE = Linker.nativeLinker().downcallHandle(FUNCTION_DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int pname,int param) {
        try {
            DOWN_HANDLE.invokeExact(funcPtr, pname, param);
        } catch (Throwable ex) {
            // Throwable is caught because invokeExact declares it.
            throw new AssertionError("should not reach here", ex);
        }
    }
}
