package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Only static members are used; the package-private constructor keeps instances out of other
 * packages.
 */
public class PFNGLSHARPENTEXFUNCSGISPROC {

    PFNGLSHARPENTEXFUNCSGISPROC() {
        // Should not be called directly
    }

    /**
     * Nothing here ties n to the size of points; the caller must keep the two consistent.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_POINTER
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return PFNGLSHARPENTEXFUNCSGISPROC.DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLSHARPENTEXFUNCSGISPROC.DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLSHARPENTEXFUNCSGISPROC.Function fi, Arena arena) {
        // bindTo fixes fi as the receiver, so each stub calls that one instance.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLSHARPENTEXFUNCSGISPROC.DESC, arena);
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int target, int n, MemorySegment points);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLSHARPENTEXFUNCSGISPROC.DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int target, int n, MemorySegment points) {
        try {
            DOWN_MH.invokeExact(funcPtr, target, n, points);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
