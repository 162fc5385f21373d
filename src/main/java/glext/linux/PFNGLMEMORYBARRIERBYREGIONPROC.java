package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static members only; each invoke takes the native function address from the caller.
 */
public class PFNGLMEMORYBARRIERBYREGIONPROC {
    PFNGLMEMORYBARRIERBYREGIONPROC() {
    }
    /**
     * Void return and one int argument. Declared before UP_MH and DOWN_MH because static fields
     * initialize in textual order and both read DESC.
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
    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", PFNGLMEMORYBARRIERBYREGIONPROC.DESC);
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
        // Each call makes a new stub, usable only until the arena closes. An exception escaping
        // apply during an upcall terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLMEMORYBARRIERBYREGIONPROC.DESC);
    /**
     * Invoke the method corresponding the provided interface implemented by the provided memory address.
     *
     * @param funcPtr the memory address containing the method implementation
     * @param barriers the value for the {@code barriers} parameter
     */
    public static void invoke(MemorySegment funcPtr, int barriers) {
        try {
            DOWN_MH.invokeExact(funcPtr, barriers);
        } catch (Throwable ex$) {
            // invokeExact declares Throwable, so any failure, including an argument type mismatch,
            // is rethrown unchecked and invoke needs no throws clause.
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
