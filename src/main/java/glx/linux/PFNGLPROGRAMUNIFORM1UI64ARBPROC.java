package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPROGRAMUNIFORM1UI64ARBPROC {

    PFNGLPROGRAMUNIFORM1UI64ARBPROC() {
        // Should not be called directly
    }

    /**
     * Java has no unsigned long, so the 64 bits are passed unchanged. An unsigned value of 2^64 -
     * 1 is passed as -1L, and 2^63 as Long.MIN_VALUE.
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
            // The long is passed as a raw bit pattern without any conversion, so negative Java
            // values reach native code as large unsigned ones.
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
         * x arrives as raw bits. Use Long.compareUnsigned or Long.toUnsignedString when the value
         * must be read as unsigned.
         */
        void apply(int program, int location, long x);
    }
}
