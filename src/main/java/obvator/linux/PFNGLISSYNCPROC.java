package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLISSYNCPROC {

    PFNGLISSYNCPROC() {
        // Should not be called directly
    }

    public static interface Function {
        byte apply(MemorySegment sync);
    }

    /**
     * The argument is a C pointer, seen as a MemorySegment on both the upcall and the downcall
     * side.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.of(
        obvator_h.C_CHAR,
        obvator_h.C_POINTER
    );

    /**
     * The descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub address is valid only until arena closes.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invokes the native function pointer {@code funcPtr}, with given parameters.
     */
    public static byte invoke(MemorySegment funcPtr,MemorySegment sync) {
        try {
            // Pass MemorySegment.NULL for a null pointer. A Java null throws inside invokeExact
            // and arrives as AssertionError.
            return (byte) DOWN_MH.invokeExact(funcPtr, sync);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
