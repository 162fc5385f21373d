package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static members only; callers pass the native function address to every invoke.
 */
public class PFNGLMEMORYBARRIEREXTPROC {
    PFNGLMEMORYBARRIEREXTPROC() {
    }
    /**
     * Void return, single int. Must precede both method handles, which read it during static
     * initialization in declaration order.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT
    );
    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }
    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", PFNGLMEMORYBARRIEREXTPROC.DESC);
    /**
     * Allocate an upcall stub for method calls to the provided implementation.
     * The returned {@link MemorySegment} lifetime is bounded to the provided arena.
     *
     * @implSpec This is equivalent to the following code:
     * {@snippet lang = java:
     * Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
     *}
     * @param fi an instance of the functional interface implementation
     * @param arena the arena to allocate the upcall stub in
     * @return the upcall stub segment
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub lives as long as the arena. apply must not throw, because an exception leaving
        // an upcall ends the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLMEMORYBARRIEREXTPROC.DESC);
    /**
     * Invoke the method corresponding the provided interface implemented by the provided memory address.
     *
     * @param funcPtr the memory address containing the method implementation
     * @param barriers the value for the {@code barriers} parameter
     */
    public static void invoke(MemorySegment funcPtr, int barriers) {
        try {
            // The argument types must be exactly (MemorySegment, int). Passing a long or an
            // Integer fails at runtime and lands in the catch below.
            DOWN_MH.invokeExact(funcPtr, barriers);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
    /**
     * The functional interface corresponding the function pointer type.
     */
    public interface Function {
        /**
         * The {@code apply} upcall, equivalent to invoking
         * {@link #invoke(MemorySegment, int)} on the memory segment containing this upcall stub.
         *
         * @param barriers the value for the {@code barriers} parameter
         */
        void apply(int barriers);
    }
}
