package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSTENCILTHENCOVERFILLPATHNVPROC {

    PFNGLSTENCILTHENCOVERFILLPATHNVPROC() {
        // Should not be called directly
    }

    /**
     * Four ints, matched in order by invoke and apply.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT
    );

    /**
     * Returns the one shared instance. FunctionDescriptor is immutable, so callers cannot alter
     * it.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLSTENCILTHENCOVERFILLPATHNVPROC.DESC);

    /** Creates a native stub that calls {@code fi}; it lives as long as {@code arena}. */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // Each call creates a new stub. Its lifetime is tied to arena, however long fi itself
        // lives.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLSTENCILTHENCOVERFILLPATHNVPROC.DESC);

    /** Calls the native function at {@code funcPtr}. */
    public static void invoke(MemorySegment funcPtr,int path, int fillMode, int mask, int coverMode) {
        try {
            // Kept as a bare statement so the call's type is (MemorySegment, int, int, int, int)
            // void. Using a result would change the expected type.
            DOWN$MH.invokeExact(funcPtr, path, fillMode, mask, coverMode);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }

    /** Callback for {@code PFNGLSTENCILTHENCOVERFILLPATHNVPROC}. */
    @FunctionalInterface
    public interface Function {
        void apply(int path, int fillMode, int mask, int coverMode);
    }
}
