package glx.linux;

public class PFNGLTRANSFORMPATHNVPROC {

    PFNGLTRANSFORMPATHNVPROC() {
        // Should not be called directly
    }

    
    public interface Function {
        void apply(int resultPath, int srcPath, int transformType, java.lang.foreign.MemorySegment transformValues);
    }

    /**
     * Three ints then a pointer, in the order of apply's parameters; transformValues is the
     * pointer.
     */
    private static final java.lang.foreign.FunctionDescriptor $DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER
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
        // Each call makes a new stub in arena, so allocating per call grows the arena until it
        // closes.
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invokes the native function pointer {@code funcPtr} with the given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int resultPath, int srcPath, int transformType, java.lang.foreign.MemorySegment transformValues) {
        try {
            // transformValues is passed as its address; it must be a native segment, since heap
            // segments are refused by the linker.
            DOWN$MH.invokeExact(funcPtr, resultPath, srcPath, transformType, transformValues);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
