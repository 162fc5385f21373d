package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static members only; the native function address comes with each invoke.
 */
public class PFNGLMEMORYOBJECTPARAMETERIVEXTPROC {
    PFNGLMEMORYOBJECTPARAMETERIVEXTPROC() {
    }
    /**
     * Void return taking int, int and a pointer, in that order; invoke and apply must list the
     * same types in the same order. It is kept above the handles, which read it during static
     * initialization.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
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
    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", PFNGLMEMORYOBJECTPARAMETERIVEXTPROC.DESC);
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
        // The stub is callable only while the arena is open. An exception escaping apply during an
        // upcall terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLMEMORYOBJECTPARAMETERIVEXTPROC.DESC);
    /**
     * Invoke the method corresponding the provided interface implemented by the provided memory address.
     *
     * @param funcPtr the memory address containing the method implementation
     * @param memoryObject the value for the {@code memoryObject} parameter
     * @param pname the value for the {@code pname} parameter
     * @param params the value for the {@code params} parameter
     */
    public static void invoke(MemorySegment funcPtr, int memoryObject, int pname, MemorySegment params) {
        try {
            // params travels as a bare address with no size. The memory behind it must stay alive
            // and be large enough for the whole call.
            DOWN_MH.invokeExact(funcPtr, memoryObject, pname, params);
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
         * {@link #invoke(MemorySegment, int, int, MemorySegment)} on the memory segment containing this upcall stub.
         *
         * @param memoryObject the value for the {@code memoryObject} parameter
         * @param pname the value for the {@code pname} parameter
         * @param params the value for the {@code params} parameter
         */
        void apply(int memoryObject, int pname, MemorySegment params);
    }
}
