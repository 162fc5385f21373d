package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPIXELTRANSFORMPARAMETERFEXTPROC {
    /**
     * There are no instances outside the package, and all members are static.
     */
    PFNGLPIXELTRANSFORMPARAMETERFEXTPROC() {}

    /**
     * The entries are two ints then a float, in the order invoke and Function.apply take them.
     * Swapping entries compiles but fails on the first call.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT, glx_h.C_INT, glx_h.C_FLOAT
    );

    /**
    * The function descriptor of this function pointer type.
    */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", PFNGLPIXELTRANSFORMPARAMETERFEXTPROC.DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // This returns an address that native code may call until arena closes. Every call builds
        // a new stub.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLPIXELTRANSFORMPARAMETERFEXTPROC.DESC);

    public static void invoke(MemorySegment funcPtr,int target, int pname, float param) {
        try {
            DOWN_MH.invokeExact(funcPtr, target, pname, param);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
    /**
    * A functional interface representing an upcall target.
    */
    public interface Function {
        void apply(int target, int pname, float param);
    }
}
