package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLFRAMEBUFFERFETCHBARRIEREXTPROC)()
 * }
 */
public class PFNGLFRAMEBUFFERFETCHBARRIEREXTPROC {

    PFNGLFRAMEBUFFERFETCHBARRIEREXTPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    /**
     * An empty layout list describes a C function that takes no arguments and returns nothing.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        
    );

    /**
     * Allocates an upcall stub that forwards native calls to the given implementation.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Invoke the function pointed to by the passed address.
     */
    public static void invoke(MemorySegment funcPtr) {
        try {
            // Only funcPtr is passed, because DESC declares no parameters.
            DOWN_MH.invokeExact(funcPtr);
        } catch (Throwable ex$) {
            // invokeExact declares Throwable. Every failure, including a type mismatch, reaches
            // callers as this unchecked AssertionError instead.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public interface Function {
        void apply();
    }
}
