/*
 * Lets Java call, and be called as, a void native function taking one C pointer; invoke and
 * allocate both rely on the shared DESC.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSECONDARYCOLOR3DVPROC {
    PFNGLSECONDARYCOLOR3DVPROC(){}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            glext_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    /**
     * Built by glext_h.upcallHandle from Function.class, "apply" and DESC; allocate binds it per
     * instance, so one stub serves one Function and stays live until its arena closes.
     */
    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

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
