/*
 * Connects Java with a void native function taking three C floats: invoke calls such a function at
 * funcPtr with red, green and blue, and allocate produces a native stub that forwards those three
 * floats to a Java Function.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSECONDARYCOLOR3FEXTPROC {
    PFNGLSECONDARYCOLOR3FEXTPROC(){}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            glext_h.C_FLOAT,
            glext_h.C_FLOAT,
            glext_h.C_FLOAT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    public static MemorySegment allocate(Function upcallFunction, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(upcallFunction), DESC, arena);
    }

    @FunctionalInterface
    public interface Function {
        void apply(float red, float green, float blue);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Each Java float passes as a C_FLOAT; invokeExact accepts the call only because every
     * argument is declared float, and failures come back as an AssertionError.
     */
    public static void invoke(MemorySegment funcPtr, float red, float green, float blue) {
        try {
            DOWN_MH.invokeExact(funcPtr, red, green, blue);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

}
