package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPOINTALONGPATHNVPROC {
    PFNGLPOINTALONGPATHNVPROC() {}

    /**
     * The first entry is the return type, a C char surfaced as a Java byte. The remaining eight
     * entries are parameters.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.of(
        glx_h.C_CHAR, glx_h.C_INT, glx_h.C_INT, glx_h.C_INT, glx_h.C_FLOAT, glx_h.C_POINTER, glx_h.C_POINTER, glx_h.C_POINTER, glx_h.C_POINTER
    );

    /**
    * The function descriptor of this function pointer type.
    */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", PFNGLPOINTALONGPATHNVPROC.DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLPOINTALONGPATHNVPROC.DESC);

    /**
     * x, y, tangentX and tangentY are passed as raw addresses. Each must be open and large enough
     * for whatever the callee reads or writes through it.
     */
    public static byte invoke(MemorySegment funcPtr,int path, int startSegment, int numSegments, float distance, MemorySegment x, MemorySegment y, MemorySegment tangentX, MemorySegment tangentY) {
        try {
            // The cast sets the call's return type to byte, which invokeExact requires to equal
            // the handle's return type.
            return (byte) DOWN_MH.invokeExact(funcPtr, path, startSegment, numSegments, distance, x, y, tangentX, tangentY);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
    /**
    * A functional interface representing an upcall target.
    */
    public interface Function {
        /**
         * The returned byte goes back to native code unchanged, and apply must not throw.
         */
        byte apply(int path, int startSegment, int numSegments, float distance, MemorySegment x, MemorySegment y, MemorySegment tangentX, MemorySegment tangentY);
    }
}
