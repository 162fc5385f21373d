package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static members only; the package-private constructor blocks instances from outside the package.
 */
public class PFNGLMULTICASTGETQUERYOBJECTUI64VNVPROC {
    PFNGLMULTICASTGETQUERYOBJECTUI64VNVPROC() {
    }
    /**
     * Void return taking three ints and a pointer, in that order, matching invoke and apply. Kept
     * before the handles, which read it at class initialization.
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
    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", PFNGLMULTICASTGETQUERYOBJECTUI64VNVPROC.DESC);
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
        // The stub is tied to the arena and stops being callable once it closes. An exception
        // escaping apply during an upcall terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLMULTICASTGETQUERYOBJECTUI64VNVPROC.DESC);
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
            // params is only an address; no length travels with it. The memory must stay live and
            // large enough for the whole call. Any failure is rethrown below as an unchecked
            // error.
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
