package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLCOMPILESHADERINCLUDEARBPROC {

    PFNGLCOMPILESHADERINCLUDEARBPROC() {
        // Should not be called directly
    }

    /**
     * The order must match the native parameter order exactly. The Function and invoke parameter
     * lists mirror it, and nothing checks one against the other at compile time.
     */
    private static final FunctionDescriptor FUNCTION_DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER,
        glext_h.C_POINTER
    );

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int shader, int count, MemorySegment path, MemorySegment length);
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
    public static void invoke(MemorySegment funcPtr,int shader,int count,MemorySegment path,MemorySegment length) {
        try {
            // path and length go over as raw addresses only; the memory behind them must stay live
            // until this call returns.
            DOWN_HANDLE.invokeExact(funcPtr, shader, count, path, length);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
