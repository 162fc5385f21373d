package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXGETPROCADDRESSPROC {

    PFNGLXGETPROCADDRESSPROC() {
        // Should not be called directly
    }

    /**
     * There is one pointer in and one pointer out, and both appear as MemorySegment in invoke and
     * apply.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
        glx_h.C_POINTER,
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
        // bindTo(fi) makes fi the receiver of Function.apply, so each stub serves a single
        // implementation.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);
    public static MemorySegment invoke(MemorySegment funcPtr, MemorySegment procName) {
        try {
            // funcPtr is the call target, not an argument of the native function. procName is the
            // only argument passed through.
            return (MemorySegment) DOWN$MH.invokeExact(funcPtr, procName);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A function interface used when mapping functions using {@link #allocate(Function, Arena)}.
     * This is the single abstract method of the function pointer.
     */
    public interface Function {

        MemorySegment apply(MemorySegment procName);
    }
}
