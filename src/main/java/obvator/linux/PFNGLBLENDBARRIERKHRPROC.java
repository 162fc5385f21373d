package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBLENDBARRIERKHRPROC {

    PFNGLBLENDBARRIERKHRPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLBLENDBARRIERKHRPROC)()
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Empty argument list: the C function takes nothing and returns void.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        
    );

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // Each call creates a fresh stub owned by arena. The address is valid only while arena is
        // open.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(
        Function.class, "apply", PFNGLBLENDBARRIERKHRPROC.$DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr) {
        try {
            // Only the target address is passed, and invokeExact still requires the exact
            // (MemorySegment)void call type.
            DOWN$MH.invokeExact(funcPtr);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN$MH =
        Linker.nativeLinker().downcallHandle(PFNGLBLENDBARRIERKHRPROC.$DESC);

    /**
     * Functional interface declaration of the {@code PFNGLBLENDBARRIERKHRPROC} function pointer.
     */
    public interface Function {

        void apply();
    }
}
