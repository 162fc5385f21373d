package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * All members are static, and the package-private constructor keeps code outside the package from
 * making instances.
 */
public class PFNGLBINDFRAGDATALOCATIONPROC {

    PFNGLBINDFRAGDATALOCATIONPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLBINDFRAGDATALOCATIONPROC)(int program, int color, const char *name)
     * }
     */
    public static interface Function {
        void apply(int program, int color, MemorySegment name);
    }

    /**
     * Must stay in step with apply and invoke: two ints, then the pointer for name.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLBINDFRAGDATALOCATIONPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     * 
     */
    public static MemorySegment allocate(PFNGLBINDFRAGDATALOCATIONPROC.Function fi, Arena arena) {
        // fi becomes the bound receiver, so the stub's native signature is exactly DESC.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int program, int color, MemorySegment name) {
        try {
            DOWN_MH.invokeExact(funcPtr, program, color, name);
        }
        catch (Throwable ex$) {
            // The original exception stays reachable as the cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
