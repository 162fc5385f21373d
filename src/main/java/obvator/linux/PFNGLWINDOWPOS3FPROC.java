package obvator.linux;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLWINDOWPOS3FPROC)(GLfloat x, GLfloat y, GLfloat z)
 * }
 */
public class PFNGLWINDOWPOS3FPROC {

    /**
     * Package-private with no instance state; every member is static.
     */
    PFNGLWINDOWPOS3FPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(float x, float y, float z);
    }

    /**
     * Must precede both handles, since static initializers run top to bottom.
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

    private static final java.lang.invoke.MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLWINDOWPOS3FPROC.Function.class, "apply", PFNGLWINDOWPOS3FPROC.$DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static java.lang.foreign.MemorySegment allocate(PFNGLWINDOWPOS3FPROC.Function fi, java.lang.foreign.Arena arena) {
        // Closing arena frees the stub, so native code calling it afterwards reaches freed memory.
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr,float x,float y,float z) {
        try {
            // The call-site type must be exactly (MemorySegment,float,float,float)void; a boxed or
            // widened argument makes invokeExact throw.
            DOWN$MH.invokeExact(funcPtr, x, y, z);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
