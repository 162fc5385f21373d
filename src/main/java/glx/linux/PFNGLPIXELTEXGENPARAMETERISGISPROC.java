package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPIXELTEXGENPARAMETERISGISPROC {
    PFNGLPIXELTEXGENPARAMETERISGISPROC() {}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT, glx_h.C_INT
    );

    /**
    * The function descriptor of this function pointer type.
    */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", PFNGLPIXELTEXGENPARAMETERISGISPROC.DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    /**
     * This handle is built without a target address, so it takes the function pointer as its first
     * argument.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLPIXELTEXGENPARAMETERISGISPROC.DESC);

    /**
     * Arguments go straight to invokeExact, so their static types must stay int, int. Widening
     * either to long breaks the exact match.
     */
    public static void invoke(MemorySegment funcPtr,int pname, int param) {
        try {
            DOWN_MH.invokeExact(funcPtr, pname, param);
        } catch (Throwable ex$) {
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
