package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static members only; the native function address is supplied with each invoke.
 */
public class PFNGLMULTICASTGETQUERYOBJECTI64VNVPROC {
    PFNGLMULTICASTGETQUERYOBJECTI64VNVPROC() {
    }
    /**
     * Void return taking three ints and a pointer, in the same order as invoke and apply. Must
     * stay above the handles, which read it during static initialization.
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
    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", PFNGLMULTICASTGETQUERYOBJECTI64VNVPROC.DESC);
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
        // Each call creates a new stub, callable only while the arena is open. An exception
        // escaping apply during an upcall terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLMULTICASTGETQUERYOBJECTI64VNVPROC.DESC);
    /**
     * Invoke the method corresponding the provided interface implemented by the provided memory address.
     *
     * @param funcPtr the memory address containing the method implementation
     * @param gpu the value for the {@code gpu} parameter
     * @param id the value for the {@code id} parameter
     * @param pname the value for the {@code pname} parameter
     * @param params the value for the {@code params} parameter
     */
    public static void invoke(MemorySegment funcPtr, int gpu, int id, int pname, MemorySegment params) {
        try {
            // params is passed as a bare address with no length. The memory behind it has to stay
            // alive and be big enough for the whole call. Any failure is rethrown below.
            DOWN_MH.invokeExact(funcPtr, gpu, id, pname, params);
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
         * @param id the value for the {@code id} parameter
         * @param pname the value for the {@code pname} parameter
         * @param params the value for the {@code params} parameter
         */
        void apply(int gpu, int id, int pname, MemorySegment params);
    }
}
