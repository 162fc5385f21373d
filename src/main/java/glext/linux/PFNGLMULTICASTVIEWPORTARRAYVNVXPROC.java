package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static members only; the native function address comes with each invoke.
 */
public class PFNGLMULTICASTVIEWPORTARRAYVNVXPROC {
    PFNGLMULTICASTVIEWPORTARRAYVNVXPROC() {
    }
    /**
     * Void return; three ints then a pointer, in the same order as invoke and apply. Kept above
     * UP_MH and DOWN_MH because static fields initialize in textual order.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER
    );
    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }
    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", PFNGLMULTICASTVIEWPORTARRAYVNVXPROC.DESC);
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
        // Each call allocates a new stub bound to fi, invalid once the arena closes. An exception
        // escaping apply during an upcall terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLMULTICASTVIEWPORTARRAYVNVXPROC.DESC);
    /**
     * Invoke the method corresponding the provided interface implemented by the provided memory address.
     *
     * @param funcPtr the memory address containing the method implementation
     * @param gpu the value for the {@code gpu} parameter
     * @param first the value for the {@code first} parameter
     * @param count the value for the {@code count} parameter
     * @param v the value for the {@code v} parameter
     */
    public static void invoke(MemorySegment funcPtr, int gpu, int first, int count, MemorySegment v) {
        try {
            // v is passed as a raw address with no size attached. The memory behind it must stay
            // alive and cover what the call accesses. Any failure is rethrown below.
            DOWN_MH.invokeExact(funcPtr, gpu, first, count, v);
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
         * {@link #invoke(MemorySegment, int, int, int, MemorySegment)} on the memory segment containing this upcall stub.
         *
         * @param gpu the value for the {@code gpu} parameter
         * @param first the value for the {@code first} parameter
         * @param count the value for the {@code count} parameter
         * @param v the value for the {@code v} parameter
         */
        void apply(int gpu, int first, int count, MemorySegment v);
    }
}
