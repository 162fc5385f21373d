package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static members only; the native function address comes with every invoke.
 */
public class PFNGLMULTICASTCOPYBUFFERSUBDATANVPROC {
    PFNGLMULTICASTCOPYBUFFERSUBDATANVPROC() {
    }
    /**
     * Void return; four ints followed by three longs. Order and carriers must match invoke and
     * apply exactly: the first four arguments are Java int, the last three Java long. Declared
     * before the handles, which read it during static initialization.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_LONG,
        glext_h.C_LONG,
        glext_h.C_LONG
    );
    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }
    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", PFNGLMULTICASTCOPYBUFFERSUBDATANVPROC.DESC);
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
        // The stub is usable only until the arena closes. An exception escaping apply during an
        // upcall terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLMULTICASTCOPYBUFFERSUBDATANVPROC.DESC);
    /**
     * Invoke the method corresponding the provided interface implemented by the provided memory address.
     *
     * @param funcPtr the memory address containing the method implementation
     * @param readGpu the value for the {@code readGpu} parameter
     * @param writeGpuMask the value for the {@code writeGpuMask} parameter
     * @param readBuffer the value for the {@code readBuffer} parameter
     * @param writeBuffer the value for the {@code writeBuffer} parameter
     * @param readOffset the value for the {@code readOffset} parameter
     * @param writeOffset the value for the {@code writeOffset} parameter
     * @param size the value for the {@code size} parameter
     */
    public static void invoke(MemorySegment funcPtr, int readGpu, int writeGpuMask, int readBuffer, int writeBuffer, long readOffset, long writeOffset, long size) {
        try {
            // There are seven arguments after the address. invokeExact rejects at runtime any int
            // passed where a long is expected (readOffset, writeOffset, size), even though Java
            // would widen it in an ordinary call. The failure is rethrown below.
            DOWN_MH.invokeExact(funcPtr, readGpu, writeGpuMask, readBuffer, writeBuffer, readOffset, writeOffset, size);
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
         * {@link #invoke(MemorySegment, int, int, int, int, long, long, long)} on the memory segment containing this upcall stub.
         *
         * @param readGpu the value for the {@code readGpu} parameter
         * @param writeGpuMask the value for the {@code writeGpuMask} parameter
         * @param readBuffer the value for the {@code readBuffer} parameter
         * @param writeBuffer the value for the {@code writeBuffer} parameter
         * @param readOffset the value for the {@code readOffset} parameter
         * @param writeOffset the value for the {@code writeOffset} parameter
         * @param size the value for the {@code size} parameter
         */
        void apply(int readGpu, int writeGpuMask, int readBuffer, int writeBuffer, long readOffset, long writeOffset, long size);
    }
}
