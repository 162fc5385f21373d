package glx.linux;

public class PFNGLTRANSFORMFEEDBACKSTREAMATTRIBSNVPROC {

    /**
     * Package-private: callers use the static members only.
     */
    PFNGLTRANSFORMFEEDBACKSTREAMATTRIBSNVPROC() {
        // Should not be called directly
    }

    
    public interface Function {
        void apply(int count, java.lang.foreign.MemorySegment attribs, int nbuffers, java.lang.foreign.MemorySegment bufstreams, int bufferMode);
    }

    /**
     * Pointer slots follow each count: attribs after count, bufstreams after nbuffers. Keep this
     * order in step with apply and invoke.
     */
    private static final java.lang.foreign.FunctionDescriptor $DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_POINTER,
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
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int count, java.lang.foreign.MemorySegment attribs, int nbuffers, java.lang.foreign.MemorySegment bufstreams, int bufferMode) {
        try {
            // Both segments are passed as raw addresses; a heap-backed segment is rejected by the
            // linker and reaches the caller as the AssertionError below.
            DOWN$MH.invokeExact(funcPtr, count, attribs, nbuffers, bufstreams, bufferMode);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
