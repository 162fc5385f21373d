package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static helpers for the two-int void function pointer type; instances are not meant to exist.
 */
public class PFNGLBINDFRAMEBUFFERPROC {

    PFNGLBINDFRAMEBUFFERPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLBINDFRAMEBUFFERPROC)(int target, int framebuffer)
     * }
     */
    public static interface Function {
        void apply(int target, int framebuffer);
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLBINDFRAMEBUFFERPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     * 
     */
    public static MemorySegment allocate(PFNGLBINDFRAMEBUFFERPROC.Function fi, Arena arena) {
        // The returned stub must not be called by native code after arena is closed.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    /**
     * Built once from DESC and shared; the function address is supplied per call as funcPtr.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int target, int framebuffer) {
        try {
            // invokeExact matches the call site exactly: (MemorySegment, int, int) returning void.
            DOWN_MH.invokeExact(funcPtr, target, framebuffer);
        }
        catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
