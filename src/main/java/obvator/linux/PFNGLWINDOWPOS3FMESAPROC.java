package obvator.linux;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLWINDOWPOS3FMESAPROC)(GLfloat x, GLfloat y, GLfloat z)
 * }
 */
public class PFNGLWINDOWPOS3FMESAPROC {

    PFNGLWINDOWPOS3FMESAPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        /**
         * apply must catch its own failures, because an exception thrown during an upcall
         * terminates the JVM.
         */
        void apply(float x, float y, float z);
    }

    /**
     * Declared before UP$MH and DOWN$MH, which are built from it as the class initializes.
     */
    private static final java.lang.foreign.FunctionDescriptor $DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        obvator_h.C_FLOAT,
        obvator_h.C_FLOAT,
        obvator_h.C_FLOAT
    );

    /**
     * The descriptor of this function pointer
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final java.lang.invoke.MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLWINDOWPOS3FMESAPROC.Function.class, "apply", PFNGLWINDOWPOS3FMESAPROC.$DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static java.lang.foreign.MemorySegment allocate(PFNGLWINDOWPOS3FMESAPROC.Function fi, java.lang.foreign.Arena arena) {
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr,float x,float y,float z) {
        try {
            // The float parameter types fix the exact call-site type, and a mismatch throws
            // WrongMethodTypeException, wrapped below. A NULL funcPtr is rejected by the linker.
            DOWN$MH.invokeExact(funcPtr, x, y, z);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
