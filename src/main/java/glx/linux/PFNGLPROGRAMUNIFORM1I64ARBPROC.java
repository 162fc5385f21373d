package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPROGRAMUNIFORM1I64ARBPROC {

    PFNGLPROGRAMUNIFORM1I64ARBPROC() {
        // Should not be called directly
    }

    /**
     * On Linux C_LONG is 64 bits, which matches the Java long in invoke and apply. Changing only
     * one side breaks invokeExact or stub creation.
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

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr,int program, int location, long x) {
        try {
            // funcPtr must point to a native function with this exact signature. A pointer to a
            // function of another signature is not detected and is called anyway.
            DOWN_MH.invokeExact(funcPtr, program, location, x);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * The abstract entry point method called by upcalls.
     */
    public interface Function {
        /**
         * An exception that escapes apply during an upcall cannot propagate into native code and
         * terminates the JVM. Implementations must catch their own exceptions.
         */
        void apply(int program, int location, long x);
    }
}
