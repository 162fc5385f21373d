package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBINDBUFFERPROC {

    PFNGLBINDBUFFERPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLBINDBUFFERPROC)(int target, int buffer)
     * }
     */
    public static interface Function {
        void apply(int target, int buffer);
    }

    /**
     * Layouts follow the order of apply's parameters, and ofVoid means the native function returns
     * nothing.
     */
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

    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLBINDBUFFERPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     * 
     */
    public static MemorySegment allocate(PFNGLBINDBUFFERPROC.Function fi, Arena arena) {
        // bindTo fixes fi as the receiver, which leaves the stub with just the two int parameters
        // of DESC. Native code must not call the stub after arena is closed.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int target, int buffer) {
        try {
            // invokeExact needs exactly (MemorySegment, int, int) with no result, or it throws
            // WrongMethodTypeException.
            DOWN_MH.invokeExact(funcPtr, target, buffer);
        }
        catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
