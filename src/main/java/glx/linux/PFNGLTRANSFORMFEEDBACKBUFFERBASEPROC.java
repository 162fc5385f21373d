package glx.linux;

public class PFNGLTRANSFORMFEEDBACKBUFFERBASEPROC {

    PFNGLTRANSFORMFEEDBACKBUFFERBASEPROC() {
        // Should not be called directly
    }

    
    public interface Function {
        void apply(int xfb, int index, int buffer);
    }

    private static final java.lang.foreign.FunctionDescriptor $DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Depends on $DESC being assigned first; keep the field order.
     */
    private static final java.lang.invoke.MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static java.lang.foreign.MemorySegment allocate(Function fi, java.lang.foreign.Arena arena) {
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Created once at class load and shared by all calls; it is not tied to any one function
     * address.
     */
    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invokes the native function pointer {@code funcPtr} with the given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int xfb, int index, int buffer) {
        try {
            DOWN$MH.invokeExact(funcPtr, xfb, index, buffer);
        } catch (Throwable ex$) {
           // A WrongMethodTypeException from a changed signature, or any error the linker raises,
           // ends up wrapped here rather than thrown directly.
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
