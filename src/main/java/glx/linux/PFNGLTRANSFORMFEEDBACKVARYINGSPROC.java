package glx.linux;

public class PFNGLTRANSFORMFEEDBACKVARYINGSPROC {

    /**
     * Never instantiated; the constructor is package-private and the class only offers static
     * members.
     */
    PFNGLTRANSFORMFEEDBACKVARYINGSPROC() {
        // Should not be called directly
    }

    
    public interface Function {
        void apply(int program, int count, java.lang.foreign.MemorySegment varyings, int bufferMode);
    }

    /**
     * Same shape as the EXT and NV variants: int, int, pointer, int. Each must still match this
     * class's own Function.apply.
     */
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

    private static final java.lang.invoke.MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static java.lang.foreign.MemorySegment allocate(Function fi, java.lang.foreign.Arena arena) {
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invokes the native function pointer {@code funcPtr} with the given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int program, int count, java.lang.foreign.MemorySegment varyings, int bufferMode) {
        try {
            DOWN$MH.invokeExact(funcPtr, program, count, varyings, bufferMode);
        } catch (Throwable ex$) {
           // Catches Throwable, so the method declares no checked exceptions.
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
