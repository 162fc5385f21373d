package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSPRITEPARAMETERIVSGIXPROC {

    PFNGLSPRITEPARAMETERIVSGIXPROC() {
        // Should not be called directly
    }

    /**
     * An int, then a pointer; params is passed as a bare address, and its size is never checked
     * against pname.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_POINTER
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return PFNGLSPRITEPARAMETERIVSGIXPROC.DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLSPRITEPARAMETERIVSGIXPROC.DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLSPRITEPARAMETERIVSGIXPROC.Function fi, Arena arena) {
        // The stub is valid only while arena stays open; native code must not call it after that.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLSPRITEPARAMETERIVSGIXPROC.DESC, arena);
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int pname, MemorySegment params);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLSPRITEPARAMETERIVSGIXPROC.DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int pname, MemorySegment params) {
        try {
            // Three Java arguments for two native ones: the target address comes first because
            // none was bound into DOWN_MH.
            DOWN_MH.invokeExact(funcPtr, pname, params);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
