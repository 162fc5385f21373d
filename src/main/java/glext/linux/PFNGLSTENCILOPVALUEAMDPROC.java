package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSTENCILOPVALUEAMDPROC {

    PFNGLSTENCILOPVALUEAMDPROC() {
        // Should not be called directly
    }

    /**
     * Layout order must match the int parameters of invoke and apply. A mismatch makes invokeExact
     * fail at call time.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLSTENCILOPVALUEAMDPROC.DESC);

    /** Creates a native stub that calls {@code fi}; it lives as long as {@code arena}. */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), DESC, arena);
    }

    /**
     * No address is bound here, so the target is a leading parameter and the handle type is
     * (MemorySegment, int, int) void.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLSTENCILOPVALUEAMDPROC.DESC);

    /** Calls the native function at {@code funcPtr}. */
    public static void invoke(MemorySegment funcPtr,int face, int value) {
        try {
            DOWN$MH.invokeExact(funcPtr, face, value);
        } catch (Throwable ex$) {
           // Any failure, including a type mismatch, is rethrown unchecked with the original as
           // cause.
           throw new AssertionError("should not reach here", ex$);
        }
    }

    /** Callback for {@code PFNGLSTENCILOPVALUEAMDPROC}. */
    @FunctionalInterface
    public interface Function {
        void apply(int face, int value);
    }
}
