package glx.linux;

public class PFNGLUNIFORM2DPROC {

    PFNGLUNIFORM2DPROC() {
        // Should not be called directly
    }

    
    public interface Function {
        void apply(int location, double x, double y);
    }

    /**
     * Doubles are passed as 64-bit C doubles; apply and invoke must keep location, x, y in exactly
     * this order and type.
     */
    private static final java.lang.foreign.FunctionDescriptor $DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_DOUBLE,
        glx_h.C_DOUBLE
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

    /**
     * One handle serves every function address; funcPtr is supplied as its leading argument on
     * each call.
     */
    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invokes the native function pointer {@code funcPtr} with the given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int location, double x, double y) {
        try {
            DOWN$MH.invokeExact(funcPtr, location, x, y);
        } catch (Throwable ex$) {
           // Wraps any throwable, so a rejected argument such as a null funcPtr reaches callers as
           // AssertionError.
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
