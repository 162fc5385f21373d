package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static members only; every invoke takes the native function address from the caller.
 */
public class PFNGLMINMAXEXTPROC {
    PFNGLMINMAXEXTPROC() {
    }
    /**
     * Void return taking int, int and a char-sized value. The char maps to Java byte, which is why
     * sink is a byte in invoke and apply. Must stay above the handles that read it at class
     * initialization.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_CHAR
    );
    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }
    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", PFNGLMINMAXEXTPROC.DESC);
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
        // The stub is usable only until the arena closes. apply must not throw, since an exception
        // leaving an upcall terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLMINMAXEXTPROC.DESC);
    /**
     * Invoke the method corresponding the provided interface implemented by the provided memory address.
     *
     * @param funcPtr the memory address containing the method implementation
     * @param target the value for the {@code target} parameter
     * @param internalformat the value for the {@code internalformat} parameter
     * @param sink the value for the {@code sink} parameter
     */
    public static void invoke(MemorySegment funcPtr, int target, int internalformat, byte sink) {
        try {
            // invokeExact needs a byte for sink; an int argument here fails at runtime and is
            // rethrown below.
            DOWN_MH.invokeExact(funcPtr, target, internalformat, sink);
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
         * {@link #invoke(MemorySegment, int, int, byte)} on the memory segment containing this upcall stub.
         *
         * @param target the value for the {@code target} parameter
         * @param internalformat the value for the {@code internalformat} parameter
         * @param sink the value for the {@code sink} parameter
         */
        void apply(int target, int internalformat, byte sink);
    }
}
