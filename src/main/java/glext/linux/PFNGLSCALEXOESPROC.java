/*
 * Wraps a native function taking three C ints and returning void, in both directions: invoke calls
 * such a function through a pointer, and allocate turns a Java Function into a native pointer that
 * native code can call.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSCALEXOESPROC {
    PFNGLSCALEXOESPROC(){}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            glext_h.C_INT,
            glext_h.C_INT,
            glext_h.C_INT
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
        void apply(int x, int y, int z);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * invokeExact needs the exact (MemorySegment, int, int, int) shape, which this signature
     * supplies; any Throwable is rethrown wrapped in an AssertionError.
     */
    public static void invoke(MemorySegment funcPtr, int x, int y, int z) {
        try {
            DOWN_MH.invokeExact(funcPtr, x, y, z);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

}
