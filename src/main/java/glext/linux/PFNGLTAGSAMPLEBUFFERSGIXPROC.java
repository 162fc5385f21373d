package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLTAGSAMPLEBUFFERSGIXPROC {

    PFNGLTAGSAMPLEBUFFERSGIXPROC() {
        // Should not be called directly
    }

    /**
     * No arguments and void return, so the downcall handle takes only the target address:
     * (MemorySegment) void.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid();

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLTAGSAMPLEBUFFERSGIXPROC.DESC);

    /** Creates a native stub that calls {@code fi}; it lives as long as {@code arena}. */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub lives as long as arena. fi must not throw.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLTAGSAMPLEBUFFERSGIXPROC.DESC);

    /** Calls the native function at {@code funcPtr}. */
    public static void invoke(MemorySegment funcPtr) {
        try {
            DOWN$MH.invokeExact(funcPtr);
        } catch (Throwable ex$) {
           // Any Throwable from the call is rethrown as AssertionError with its cause.
           throw new AssertionError("should not reach here", ex$);
        }
    }

    /** Callback for {@code PFNGLTAGSAMPLEBUFFERSGIXPROC}. */
    @FunctionalInterface
    public interface Function {
        /**
         * Takes nothing, because the descriptor declares no arguments.
         */
        void apply();
    }
}
