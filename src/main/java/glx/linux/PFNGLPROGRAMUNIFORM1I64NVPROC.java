package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPROGRAMUNIFORM1I64NVPROC {

    PFNGLPROGRAMUNIFORM1I64NVPROC() {
        // Should not be called directly
    }

    /**
     * This layout matches the other 64-bit classes, but each class keeps its own handles and
     * Function type, so they are not interchangeable by type.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_LONG
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    /**
     * The handle is created once per class and shared by all threads. Method handles are
     * immutable, so no per-call setup is needed.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr,int program, int location, long x) {
        try {
            // A Java null funcPtr throws NullPointerException here, and the catch below rewraps it
            // as an AssertionError.
            DOWN_MH.invokeExact(funcPtr, program, location, x);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The abstract entry point method called by upcalls.
     */
    public interface Function {
        void apply(int program, int location, long x);
    }
}
