package glx.linux;

public class PFNGLTRANSFORMFEEDBACKBUFFERRANGEPROC {

    PFNGLTRANSFORMFEEDBACKBUFFERRANGEPROC() {
        // Should not be called directly
    }

    
    public interface Function {
        void apply(int xfb, int index, int buffer, long offset, long size);
    }

    /**
     * The two C_LONG entries pair with Java long offset and size. invokeExact only succeeds if
     * C_LONG's carrier is long; on Linux a C long is 64 bits, so an offset of 4096 passes
     * unchanged.
     */
    private static final java.lang.foreign.FunctionDescriptor $DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_LONG,
        glx_h.C_LONG
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Relies on $DESC being initialized first, as static fields run in textual order.
     */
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
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int xfb, int index, int buffer, long offset, long size) {
        try {
            DOWN$MH.invokeExact(funcPtr, xfb, index, buffer, offset, size);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
