package obvator.linux;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLWINDOWPOS3FVMESAPROC)(const GLfloat *v)
 * }
 */
public class PFNGLWINDOWPOS3FVMESAPROC {

    PFNGLWINDOWPOS3FVMESAPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        /**
         * apply must not let exceptions escape, since one thrown during an upcall ends the JVM.
         */
        void apply(java.lang.foreign.MemorySegment v);
    }

    /**
     * Declared first so both method handles see it during class initialization.
     */
    private static final java.lang.foreign.FunctionDescriptor $DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        obvator_h.C_POINTER
    );

    /**
     * The descriptor of this function pointer
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final java.lang.invoke.MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLWINDOWPOS3FVMESAPROC.Function.class, "apply", PFNGLWINDOWPOS3FVMESAPROC.$DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static java.lang.foreign.MemorySegment allocate(PFNGLWINDOWPOS3FVMESAPROC.Function fi, java.lang.foreign.Arena arena) {
        // The returned stub lives only as long as arena, and native code must stop calling it
        // before the arena closes.
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr,java.lang.foreign.MemorySegment v) {
        try {
            // A heap segment for v, or a NULL funcPtr, is rejected by the linker and ends up
            // wrapped in the AssertionError below.
            DOWN$MH.invokeExact(funcPtr, v);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
