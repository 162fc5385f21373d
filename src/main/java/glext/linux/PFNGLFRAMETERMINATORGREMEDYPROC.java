package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLFRAMETERMINATORGREMEDYPROC)()
 * }
 */
public class PFNGLFRAMETERMINATORGREMEDYPROC {

    PFNGLFRAMETERMINATORGREMEDYPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    /**
     * No layouts are given: the native function takes no arguments and returns nothing, matching
     * the no-argument apply and invoke.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        
    );

    /**
     * Allocates an upcall stub that forwards native calls to the given implementation.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    /**
     * Must follow DESC. Static initializers run top to bottom, so DESC is already set here.
     */
    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Invoke the function pointed to by the passed address.
     */
    public static void invoke(MemorySegment funcPtr) {
        try {
            DOWN_MH.invokeExact(funcPtr);
        } catch (Throwable ex$) {
            // Any Throwable from the downcall, including WrongMethodTypeException, is rethrown
            // unchecked as AssertionError.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public interface Function {
        void apply();
    }
}
