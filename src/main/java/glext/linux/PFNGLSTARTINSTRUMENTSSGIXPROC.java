package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;

public class PFNGLSTARTINSTRUMENTSSGIXPROC {

    PFNGLSTARTINSTRUMENTSSGIXPROC() {
        // Should not be called directly
    }

    /**
     * Empty list: DOWN$MH takes funcPtr alone and apply takes nothing; this must still be set
     * before the two handles below read it.
     */
    private static final java.lang.foreign.FunctionDescriptor $DESC =
        java.lang.foreign.FunctionDescriptor.ofVoid(
        );

    /**
     * {@snippet lang=c :
     * void (*PFNGLSTARTINSTRUMENTSSGIXPROC)()
     * }
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final java.lang.invoke.MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub is valid only while arena is open.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr) {
        try {
            DOWN$MH.invokeExact(funcPtr);
        } catch (Throwable ex$) {
            // Every Throwable, checked or not, is rethrown as AssertionError, keeping the original
            // as cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    public interface Function {

        void apply();
    }
}
