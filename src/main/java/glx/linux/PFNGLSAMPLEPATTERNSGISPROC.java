package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSAMPLEPATTERNSGISPROC {
    public static interface Function {
        void apply(int pattern);
    }

    /**
     * The constructor is not public, so callers use only the static methods.
     */
    PFNGLSAMPLEPATTERNSGISPROC() {

    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(glx_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(glx.linux.PFNGLSAMPLEPATTERNSGISPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(glx.linux.PFNGLSAMPLEPATTERNSGISPROC.Function fi, Arena arena) {
        // bindTo makes fi the receiver of apply, so the resulting handle takes just the int,
        // matching DESC.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int pattern) {
        try {
            // funcPtr is passed as the target address. A pointer to a function with another
            // signature is not detected and misbehaves in native code.
            DOWN_MH.invokeExact(funcPtr, pattern);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
