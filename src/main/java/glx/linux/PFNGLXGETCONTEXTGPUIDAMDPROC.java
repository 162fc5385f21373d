package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXGETCONTEXTGPUIDAMDPROC {

    PFNGLXGETCONTEXTGPUIDAMDPROC() {
        // Should not be called directly
    }

    /**
     * The first layout is the int return and the rest are the arguments in order. It must stay
     * above UP$MH and DOWN$MH, which read it during static initialization.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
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
    public static int invoke(MemorySegment funcPtr, MemorySegment ctx) {
        try {
            // invokeExact needs the (int) cast and parameters that match $DESC exactly, or it
            // throws at call time.
            return (int) DOWN$MH.invokeExact(funcPtr, ctx);
        } catch (Throwable ex$) {
            // Any Throwable becomes an AssertionError.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A function interface used when mapping functions using {@link #allocate(Function, Arena)}.
     * This is the single abstract method of the function pointer.
     */
    public interface Function {

        int apply(MemorySegment ctx);
    }
}
