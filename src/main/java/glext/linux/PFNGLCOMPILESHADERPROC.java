package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLCOMPILESHADERPROC {

    PFNGLCOMPILESHADERPROC() {
        // Should not be called directly
    }

    /**
     * Both handle initializers below read this, so it has to stay declared first.
     */
    private static final FunctionDescriptor FUNCTION_DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT
    );

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int shader);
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
        // An exception escaping fi while native code calls the stub terminates the JVM instead of
        // reaching the caller.
        return Linker.nativeLinker().upcallStub(UP_HANDLE.bindTo(fi), FUNCTION_DESC, arena);
    }

    private static final MethodHandle DOWN_HANDLE = Linker.nativeLinker().downcallHandle(FUNCTION_DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int shader) {
        try {
            // A NULL funcPtr is rejected before the native call, and the catch below rewraps that
            // as an AssertionError.
            DOWN_HANDLE.invokeExact(funcPtr, shader);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
