package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPIXELTRANSFERXOESPROC {
    PFNGLPIXELTRANSFERXOESPROC() {}

    /**
     * This is declared above both handles because their initializers read it.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT, glx_h.C_INT
    );

    /**
    * The function descriptor of this function pointer type.
    */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", PFNGLPIXELTRANSFERXOESPROC.DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    /**
     * The handle's type is (MemorySegment, int, int)void, and the call in invoke must match it
     * exactly.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLPIXELTRANSFERXOESPROC.DESC);

    public static void invoke(MemorySegment funcPtr,int pname, int param) {
        try {
            DOWN_MH.invokeExact(funcPtr, pname, param);
        } catch (Throwable ex$) {
            // invokeExact is declared to throw Throwable. Wrapping it keeps invoke free of checked
            // exceptions and keeps the cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }
    /**
    * A functional interface representing an upcall target.
    */
    public interface Function {
        void apply(int pname, int param);
    }
}
