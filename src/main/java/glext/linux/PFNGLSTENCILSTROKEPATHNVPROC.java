package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSTENCILSTROKEPATHNVPROC {

    PFNGLSTENCILSTROKEPATHNVPROC() {
        // Should not be called directly
    }

    /**
     * Three ints. Their order must stay in step with the parameters of invoke and apply.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLSTENCILSTROKEPATHNVPROC.DESC);

    /** Creates a native stub that calls {@code fi}; it lives as long as {@code arena}. */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub's address is valid only until arena is closed. Native code must not call it
        // after that.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLSTENCILSTROKEPATHNVPROC.DESC);

    /** Calls the native function at {@code funcPtr}. */
    public static void invoke(MemorySegment funcPtr,int path, int reference, int mask) {
        try {
            DOWN$MH.invokeExact(funcPtr, path, reference, mask);
        } catch (Throwable ex$) {
           // Catches every Throwable, so errors from the call surface as AssertionError with the
           // cause kept.
           throw new AssertionError("should not reach here", ex$);
        }
    }

    /** Callback for {@code PFNGLSTENCILSTROKEPATHNVPROC}. */
    @FunctionalInterface
    public interface Function {
        void apply(int path, int reference, int mask);
    }
}
