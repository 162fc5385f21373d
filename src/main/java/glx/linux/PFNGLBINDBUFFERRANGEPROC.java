package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static wrapper for one C function pointer signature: a Java interface for callbacks, a stub
 * factory and a caller.
 */
public class PFNGLBINDBUFFERRANGEPROC {

    PFNGLBINDBUFFERRANGEPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLBINDBUFFERRANGEPROC)(int target, int index, int buffer, long offset, long size)
     * }
     */
    public static interface Function {
        void apply(int target, int index, int buffer, long offset, long size);
    }

    /**
     * Order matters here: position 0 is target, and positions 3 and 4 are the long offset and
     * size.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_LONG,
        glx_h.C_LONG
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLBINDBUFFERRANGEPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     * 
     */
    public static MemorySegment allocate(PFNGLBINDBUFFERRANGEPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    /**
     * With no address given, funcPtr becomes a leading MemorySegment parameter of every call.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int target, int index, int buffer, long offset, long size) {
        try {
            DOWN_MH.invokeExact(funcPtr, target, index, buffer, offset, size);
        }
        catch (Throwable ex$) {
            // Callers see AssertionError for any failure, not the original exception type.
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
