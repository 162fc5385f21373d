package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPIXELTEXGENSGIXPROC {
    PFNGLPIXELTEXGENSGIXPROC() {}

    /**
     * This is a single int with no return value. invoke, Function.apply and this list must change
     * together.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT
    );

    /**
    * The function descriptor of this function pointer type.
    */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", PFNGLPIXELTEXGENSGIXPROC.DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // Native code must not call the returned address after arena closes. An exception thrown
        // from apply is not passed back and ends the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLPIXELTEXGENSGIXPROC.DESC);

    public static void invoke(MemorySegment funcPtr,int mode) {
        try {
            DOWN_MH.invokeExact(funcPtr, mode);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
    /**
    * A functional interface representing an upcall target.
    */
    public interface Function {
        void apply(int mode);
    }
}
