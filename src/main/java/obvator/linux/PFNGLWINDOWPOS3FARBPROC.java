package obvator.linux;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLWINDOWPOS3FARBPROC)(GLfloat x, GLfloat y, GLfloat z)
 * }
 */
public class PFNGLWINDOWPOS3FARBPROC {

    PFNGLWINDOWPOS3FARBPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(float x, float y, float z);
    }

    /**
     * Kept ahead of both handles, which read it during static initialization.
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

    private static final java.lang.invoke.MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLWINDOWPOS3FARBPROC.Function.class, "apply", PFNGLWINDOWPOS3FARBPROC.$DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static java.lang.foreign.MemorySegment allocate(PFNGLWINDOWPOS3FARBPROC.Function fi, java.lang.foreign.Arena arena) {
        // The stub is valid only while arena stays open, so native callers must drop the pointer
        // before it closes.
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr,float x,float y,float z) {
        try {
            // Parameters are declared float so the call site matches
            // (MemorySegment,float,float,float)void exactly. Any other static type makes
            // invokeExact throw, which is reported below as AssertionError.
            DOWN$MH.invokeExact(funcPtr, x, y, z);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
