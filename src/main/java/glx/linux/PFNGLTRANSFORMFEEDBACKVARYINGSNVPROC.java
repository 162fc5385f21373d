package glx.linux;

public class PFNGLTRANSFORMFEEDBACKVARYINGSNVPROC {

    PFNGLTRANSFORMFEEDBACKVARYINGSNVPROC() {
        // Should not be called directly
    }

    
    public interface Function {
        void apply(int program, int count, java.lang.foreign.MemorySegment locations, int bufferMode);
    }

    private static final java.lang.foreign.FunctionDescriptor $DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER,
        glx_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Uses $DESC, so this line must remain after the $DESC initializer in the class body.
     */
    private static final java.lang.invoke.MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static java.lang.foreign.MemorySegment allocate(Function fi, java.lang.foreign.Arena arena) {
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * The handle's first parameter is the function address; invoke supplies funcPtr there,
     * followed by program, count, locations and bufferMode.
     */
    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invokes the native function pointer {@code funcPtr} with the given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int program, int count, java.lang.foreign.MemorySegment locations, int bufferMode) {
        try {
            // locations must be an off-heap segment; the linker refuses heap segments for
            // downcalls.
            DOWN$MH.invokeExact(funcPtr, program, count, locations, bufferMode);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
