package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static members only; the caller supplies the native function address each time.
 */
public class PFNGLMINSAMPLESHADINGARBPROC {
    PFNGLMINSAMPLESHADINGARBPROC() {
    }
    /**
     * Void return, one float. Declared ahead of UP_MH and DOWN_MH, since static fields initialize
     * in order and both read it.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_FLOAT
    );
    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }
    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", PFNGLMINSAMPLESHADINGARBPROC.DESC);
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
        // The stub stays callable only while the arena is open. An exception escaping apply inside
        // an upcall terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLMINSAMPLESHADINGARBPROC.DESC);
    /**
     * Invoke the method corresponding the provided interface implemented by the provided memory address.
     *
     * @param funcPtr the memory address containing the method implementation
     * @param value the value for the {@code value} parameter
     */
    public static void invoke(MemorySegment funcPtr, float value) {
        try {
            // value must be a float. Passing a double fails the exact type check at runtime and is
            // rethrown below.
            DOWN_MH.invokeExact(funcPtr, value);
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
         * {@link #invoke(MemorySegment, float)} on the memory segment containing this upcall stub.
         *
         * @param value the value for the {@code value} parameter
         */
        void apply(float value);
    }
}
