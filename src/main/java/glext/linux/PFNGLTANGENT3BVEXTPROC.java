package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLTANGENT3BVEXTPROC {

    PFNGLTANGENT3BVEXTPROC() {
        // Should not be called directly
    }

    /**
     * One pointer. Only the address of v is passed, not its size.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLTANGENT3BVEXTPROC.DESC);

    /** Creates a native stub that calls {@code fi}; it lives as long as {@code arena}. */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub is owned by arena and becomes invalid when arena closes.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLTANGENT3BVEXTPROC.DESC);

    /** Calls the native function at {@code funcPtr}. */
    public static void invoke(MemorySegment funcPtr,MemorySegment v) {
        try {
            // v must be a MemorySegment statically. Any other declared type fails invokeExact.
            DOWN$MH.invokeExact(funcPtr, v);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }

    /** Callback for {@code PFNGLTANGENT3BVEXTPROC}. */
    @FunctionalInterface
    public interface Function {
        void apply(MemorySegment v);
    }
}
