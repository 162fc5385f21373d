package obvator.linux;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLWINDOWPOS3FVARBPROC)(const GLfloat *v)
 * }
 */
public class PFNGLWINDOWPOS3FVARBPROC {

    PFNGLWINDOWPOS3FVARBPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        /**
         * An exception thrown from apply during an upcall cannot reach native code and terminates
         * the JVM.
         */
        void apply(java.lang.foreign.MemorySegment v);
    }

    /**
     * Kept above UP$MH and DOWN$MH, which read it in static initialization order.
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

    private static final java.lang.invoke.MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLWINDOWPOS3FVARBPROC.Function.class, "apply", PFNGLWINDOWPOS3FVARBPROC.$DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static java.lang.foreign.MemorySegment allocate(PFNGLWINDOWPOS3FVARBPROC.Function fi, java.lang.foreign.Arena arena) {
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr,java.lang.foreign.MemorySegment v) {
        try {
            // v must be a native segment, because heap segments are refused for pointer
            // parameters. The callee reads through it with no length check from this side.
            DOWN$MH.invokeExact(funcPtr, v);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
