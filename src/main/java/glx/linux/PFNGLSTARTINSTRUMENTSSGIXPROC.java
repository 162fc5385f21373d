package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLSTARTINSTRUMENTSSGIXPROC)()
 * }
 */
public class PFNGLSTARTINSTRUMENTSSGIXPROC {

    PFNGLSTARTINSTRUMENTSSGIXPROC() {
        // Should not be called directly
    }

    /**
     * There are no parameter layouts because the native function takes no arguments and returns
     * nothing, so invoke takes only the target address and apply takes nothing.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        
    );

    /**
     * The function descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(
        $DESC
    );

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr) {
        try {
            // funcPtr must be the address of a native function of exactly this shape. The call
            // does not check it, and a wrong or stale address leads to undefined behaviour.
            DOWN$MH.invokeExact(funcPtr);
            return;
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {

        void apply();
    }
}
