package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSTENCILTHENCOVERSTROKEPATHNVPROC {

    PFNGLSTENCILTHENCOVERSTROKEPATHNVPROC() {
        // Should not be called directly
    }

    /**
     * Four ints. Their order must match invoke and apply.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLSTENCILTHENCOVERSTROKEPATHNVPROC.DESC);

    /** Creates a native stub that calls {@code fi}; it lives as long as {@code arena}. */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The returned address is valid only while arena is open.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), DESC, arena);
    }

    /**
     * The type is (MemorySegment, int, int, int, int) void, with the address passed first.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLSTENCILTHENCOVERSTROKEPATHNVPROC.DESC);

    /** Calls the native function at {@code funcPtr}. */
    public static void invoke(MemorySegment funcPtr,int path, int reference, int mask, int coverMode) {
        try {
            // invokeExact rejects any argument whose static type differs from the handle type.
            DOWN$MH.invokeExact(funcPtr, path, reference, mask, coverMode);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }

    /** Callback for {@code PFNGLSTENCILTHENCOVERSTROKEPATHNVPROC}. */
    @FunctionalInterface
    public interface Function {
        void apply(int path, int reference, int mask, int coverMode);
    }
}
