package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPIXELTEXGENPARAMETERFSGISPROC {
    PFNGLPIXELTEXGENPARAMETERFSGISPROC() {}

    /**
     * Order must match invoke and Function.apply, because invokeExact checks types only at run
     * time.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT, glx_h.C_FLOAT
    );

    /**
    * The function descriptor of this function pointer type.
    */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    /**
     * DESC is named through the class, so placing DESC below this line would still compile but
     * would pass null in.
     */
    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", PFNGLPIXELTEXGENPARAMETERFSGISPROC.DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLPIXELTEXGENPARAMETERFSGISPROC.DESC);

    public static void invoke(MemorySegment funcPtr,int pname, float param) {
        try {
            DOWN_MH.invokeExact(funcPtr, pname, param);
        } catch (Throwable ex$) {
            // Any failure, such as a NULL funcPtr rejected by the linker, arrives here wrapped.
            throw new AssertionError("should not reach here", ex$);
        }
    }
    /**
    * A functional interface representing an upcall target.
    */
    public interface Function {
        void apply(int pname, float param);
    }
}
