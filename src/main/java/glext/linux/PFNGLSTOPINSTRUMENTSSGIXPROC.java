package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Holds only static members. The package-private constructor keeps other packages from creating
 * instances.
 */
public class PFNGLSTOPINSTRUMENTSSGIXPROC {

    PFNGLSTOPINSTRUMENTSSGIXPROC() {
        // Should not be called directly
    }

    /**
     * One int, so the downcall handle's type is (MemorySegment, int) void.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLSTOPINSTRUMENTSSGIXPROC.DESC);

    /** Creates a native stub that calls {@code fi}; it lives as long as {@code arena}. */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub stays callable until arena closes. After that, native calls through it are
        // invalid.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLSTOPINSTRUMENTSSGIXPROC.DESC);

    /** Calls the native function at {@code funcPtr}. */
    public static void invoke(MemorySegment funcPtr,int marker) {
        try {
            DOWN$MH.invokeExact(funcPtr, marker);
        } catch (Throwable ex$) {
           // Wraps every Throwable, including Errors, with the cause kept.
           throw new AssertionError("should not reach here", ex$);
        }
    }

    /** Callback for {@code PFNGLSTOPINSTRUMENTSSGIXPROC}. */
    @FunctionalInterface
    public interface Function {
        void apply(int marker);
    }
}
