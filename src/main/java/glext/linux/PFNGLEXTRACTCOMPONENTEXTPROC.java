/*
 * Adapts a native void function of three C ints, res, src and num, for calls in both directions.
 * invoke passes them by position through the downcall handle, and allocate turns a Function into a
 * native pointer that calls apply in the same order.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLEXTRACTCOMPONENTEXTPROC {

    PFNGLEXTRACTCOMPONENTEXTPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(glext_h.C_INT, glext_h.C_INT, glext_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, int res, int src, int num) {
        try {
            // The three ints are not checked here; whatever values res, src and num hold go
            // straight to the native function.
            DOWN_MH.invokeExact(funcPtr, res, src, num);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(int res, int src, int num);
    }
}
