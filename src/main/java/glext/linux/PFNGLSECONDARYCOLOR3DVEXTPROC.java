/*
 * Wraps a void native function with a single C pointer parameter so Java can call one by address
 * through invoke or hand native code a stub built by allocate.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSECONDARYCOLOR3DVEXTPROC {
    PFNGLSECONDARYCOLOR3DVEXTPROC(){}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            glext_h.C_POINTER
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
        void apply(MemorySegment v);
    }

    /**
     * Being static, this handle is created once when the class initializes; invokeExact then needs
     * the call to match (MemorySegment, MemorySegment)void exactly, which invoke ensures.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, MemorySegment v) {
        try {
            DOWN_MH.invokeExact(funcPtr, v);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

}
