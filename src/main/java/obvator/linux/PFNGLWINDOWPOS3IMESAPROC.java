package obvator.linux;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLWINDOWPOS3IMESAPROC)(GLint x, GLint y, GLint z)
 * }
 */
public class PFNGLWINDOWPOS3IMESAPROC {

    PFNGLWINDOWPOS3IMESAPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        /**
         * An exception thrown from apply during an upcall cannot cross into native code and
         * terminates the JVM.
         */
        void apply(int x, int y, int z);
    }

    /**
     * Kept above UP$MH and DOWN$MH, since static initializers run top to bottom.
     */
    private static final java.lang.foreign.FunctionDescriptor $DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT
    );

    /**
     * The descriptor of this function pointer
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final java.lang.invoke.MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLWINDOWPOS3IMESAPROC.Function.class, "apply", PFNGLWINDOWPOS3IMESAPROC.$DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static java.lang.foreign.MemorySegment allocate(PFNGLWINDOWPOS3IMESAPROC.Function fi, java.lang.foreign.Arena arena) {
        // Closing arena frees the stub, so native code calling it afterwards reaches freed memory.
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr,int x,int y,int z) {
        try {
            // Arguments must be statically int to match the exact handle type, and any mismatch
            // throws and is wrapped below. C int and Java int share 32 bits.
            DOWN$MH.invokeExact(funcPtr, x, y, z);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
