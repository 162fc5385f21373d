package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXGETVIDEOSYNCSGIPROC {

    PFNGLXGETVIDEOSYNCSGIPROC() {
        // Should not be called directly
    }

    // Return and argument layouts of the native function pointer type.
    private static final FunctionDescriptor $DESC = FunctionDescriptor.of(glx_h.C_INT, glx_h.C_POINTER);

    /**
     * The function descriptor of this function pointer type.
     *
     * @return The function descriptor.
     */
    public static FunctionDescriptor descriptor() { return $DESC; }

    /**
     * This is built once from Function.apply and $DESC during class initialization, so $DESC must
     * be declared above it.
     */
    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.The lifetime of the returned segment
     * is managed by {@code arena}.
     *
     * @param fi    The lambda function implementation.
     * @param arena The arena on which the segment will be allocated.
     */
    public static MemorySegment allocate(Function fi, Arena arena) { return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena); }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     *
     * @param funcPtr The native function pointer to call.
     * @param count  The variable to set.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);
    /**
     * count is passed as a pointer, and the int returned is the native function's own return
     * value.
     */
    public static int invoke(MemorySegment funcPtr, MemorySegment count ) {
        try {
            // invokeExact requires this (int) cast and exact MemorySegment argument types. A
            // mismatch throws at run time and is wrapped below.
            return (int) DOWN$MH.invokeExact(funcPtr, count);
        } catch (Throwable ex$) {
           // Every Throwable, including WrongMethodTypeException, ends up as an AssertionError.
           throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A function interface used when mapping functions using {@link #allocate(Function, Arena)}. This is the single
     * abstract method of the function pointer.
     */
    public interface Function {

        /**
         * The result of this function binding.
         * @param count  The variable to set.
         */
        int apply(MemorySegment count);

    }
}
