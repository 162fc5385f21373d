/*
 * Binds a void native function whose sole argument is a C pointer, offering invoke to call one
 * through funcPtr and allocate to publish a Java Function to native code.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSECONDARYCOLOR3FVEXTPROC {
    PFNGLSECONDARYCOLOR3FVEXTPROC(){}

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
     * Created once per class, this handle takes the call target as its first argument, so the same
     * handle serves every funcPtr passed to invoke.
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
