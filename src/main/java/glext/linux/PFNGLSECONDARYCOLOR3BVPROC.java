/*
 * Gives Java both sides of a void native function taking one C pointer: a downcall through invoke
 * and an upcall stub through allocate, built from one descriptor.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSECONDARYCOLOR3BVPROC {
    PFNGLSECONDARYCOLOR3BVPROC(){}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            glext_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * If upcallFunction.apply throws, the JVM terminates rather than passing the exception to
     * native code; the stub is invalid once arena closes.
     */
    public static MemorySegment allocate(Function upcallFunction, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(upcallFunction), DESC, arena);
    }

    @FunctionalInterface
    public interface Function {
        void apply(MemorySegment v);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, MemorySegment v) {
        try {
            DOWN_MH.invokeExact(funcPtr, v);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

}
