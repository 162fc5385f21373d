package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLRESETMINMAXEXTPROC {
    public static interface Function {
        void apply(int target);
    }

    /**
     * The package-private constructor means the class is used only through its static members.
     */
    PFNGLRESETMINMAXEXTPROC() {

    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(glx_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(glx.linux.PFNGLRESETMINMAXEXTPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(glx.linux.PFNGLRESETMINMAXEXTPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    /**
     * This handle is built at class initialization. Since no address is bound here, funcPtr
     * becomes the leading argument.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int target) {
        try {
            // The exact types (MemorySegment, int)void are required.
            DOWN_MH.invokeExact(funcPtr, target);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
