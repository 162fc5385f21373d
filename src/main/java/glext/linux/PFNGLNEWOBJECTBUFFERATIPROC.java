package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only binding for a native function pointer that returns an int.
 */
public class PFNGLNEWOBJECTBUFFERATIPROC {

    PFNGLNEWOBJECTBUFFERATIPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        int apply(int size, java.lang.foreign.MemorySegment pointer, int usage);
    }

    /**
     * FunctionDescriptor.of takes the return layout first, so the first C_INT is the result. The
     * remaining three map to size, pointer and usage.
     */
    private static final java.lang.foreign.FunctionDescriptor DESC = java.lang.foreign.FunctionDescriptor.of(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER,
        glext_h.C_INT
    );

    /**
     * The descriptor of this function pointer
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return PFNGLNEWOBJECTBUFFERATIPROC.DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(PFNGLNEWOBJECTBUFFERATIPROC.Function.class, "apply", PFNGLNEWOBJECTBUFFERATIPROC.DESC);;

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLNEWOBJECTBUFFERATIPROC.Function fi, Arena arena) {
        // The stub is valid while arena is open. fi's int result is handed back to the native
        // caller, and fi must not throw.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLNEWOBJECTBUFFERATIPROC.DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLNEWOBJECTBUFFERATIPROC.DESC);;

    /**
     * Invoke the downcall method handle
     */
    public static int invoke(MemorySegment funcPtr,int size,MemorySegment pointer,int usage) {
        try {
            // The (int) cast is part of the exact call type. Without it, invokeExact would expect
            // an Object return and fail its type check.
            return (int) DOWN_MH.invokeExact(funcPtr, size, pointer, usage);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
