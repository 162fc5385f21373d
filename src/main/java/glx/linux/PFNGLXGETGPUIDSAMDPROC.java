package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * $DESC, invoke and Function.apply all describe the same native signature.
 */
public class PFNGLXGETGPUIDSAMDPROC {

    PFNGLXGETGPUIDSAMDPROC() {
        // Should not be called directly
    }

    /**
     * There is an int return, then an int and a pointer argument, in that order, matching maxCount
     * and ids.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);
    public static int invoke(MemorySegment funcPtr, int maxCount, MemorySegment ids) {
        try {
            // maxCount and ids reach the native function unchanged. The (int) cast keeps the call
            // type exact.
            return (int) DOWN$MH.invokeExact(funcPtr, maxCount, ids);
        } catch (Throwable ex$) {
            // Any failure, checked or not, leaves as an AssertionError carrying the original
            // cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A function interface used when mapping functions using {@link #allocate(Function, Arena)}.
     * This is the single abstract method of the function pointer.
     */
    public interface Function {

        int apply(int maxCount, MemorySegment ids);
    }
}
