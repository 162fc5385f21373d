package glx.linux;

public class PFNGLTRANSFORMFEEDBACKVARYINGSEXTPROC {

    PFNGLTRANSFORMFEEDBACKVARYINGSEXTPROC() {
        // Should not be called directly
    }

    
    public interface Function {
        void apply(int program, int count, java.lang.foreign.MemorySegment varyings, int bufferMode);
    }

    /**
     * Order int, int, pointer, int mirrors apply and invoke; changing one without the others
     * breaks invokeExact at the first call.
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
        // The stub's address lives only as long as arena; keep the arena open while native code
        // may still call it.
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
           // Wraps every throwable, so a bad argument shows up as AssertionError, not its own
           // exception type.
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
