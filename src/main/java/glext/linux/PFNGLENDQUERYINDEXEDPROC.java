/*
 * Adapts a native void function taking two C ints, target then index, to Java. invoke calls a
 * given pointer with both values in that order, and allocate builds a native pointer that forwards
 * to a Function's apply.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLENDQUERYINDEXEDPROC {

    PFNGLENDQUERYINDEXEDPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(glext_h.C_INT, glext_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    /**
     * With no address bound, the handle takes the function pointer as its leading argument, which
     * is why invoke passes funcPtr first.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int target, int index) {
        try {
            DOWN_MH.invokeExact(funcPtr, target, index);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int target, int index);
    }
}
