package glx.linux;

public class PFNGLTRACKMATRIXNVPROC {

    PFNGLTRACKMATRIXNVPROC() {
        // Should not be called directly
    }

    
    public interface Function {
        void apply(int target, int address, int matrix, int transform);
    }

    private static final java.lang.foreign.FunctionDescriptor $DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final java.lang.invoke.MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static java.lang.foreign.MemorySegment allocate(Function fi, java.lang.foreign.Arena arena) {
        // bindTo fixes fi as the receiver, so every native call of the returned address runs
        // fi.apply. The address stays valid only while arena is open.
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invokes the native function pointer {@code funcPtr} with the given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int target, int address, int matrix, int transform) {
        try {
            // Arguments must have exactly these static types; if a parameter of invoke were
            // changed to long, invokeExact would throw.
            DOWN$MH.invokeExact(funcPtr, target, address, matrix, transform);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
