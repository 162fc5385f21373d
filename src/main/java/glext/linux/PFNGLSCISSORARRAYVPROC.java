/*
 * Bridges a void native function of two C ints and a pointer: descriptor shares the layout, invoke
 * calls a native pointer through a downcall handle, and allocate exposes a Java Function as a
 * native stub.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSCISSORARRAYVPROC {
    PFNGLSCISSORARRAYVPROC(){}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            glext_h.C_INT,
            glext_h.C_INT,
            glext_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * The returned stub stays callable only while arena is open; binding UP_MH to the given
     * upcallFunction makes every native call on the stub run that instance's apply.
     */
    public static MemorySegment allocate(Function upcallFunction, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(upcallFunction), DESC, arena);
    }

    @FunctionalInterface
    public interface Function {
        void apply(int first, int count, MemorySegment v);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int first, int count, MemorySegment v) {
        try {
            DOWN_MH.invokeExact(funcPtr, first, count, v);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

}
