package glx.linux;

public class PFNGLTEXTURERENDERBUFFEREXTPROC {

    PFNGLTEXTURERENDERBUFFEREXTPROC() {
        // Should not be called directly
    }

    
    public interface Function {
        void apply(int texture, int target, int renderbuffer);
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

    private static final java.lang.invoke.MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static java.lang.foreign.MemorySegment allocate(Function fi, java.lang.foreign.Arena arena) {
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * The resulting handle takes the target address as an extra first argument, which is why
     * invoke passes funcPtr ahead of the three ints.
     */
    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invokes the native function pointer {@code funcPtr} with the given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int texture, int target, int renderbuffer) {
        try {
            DOWN$MH.invokeExact(funcPtr, texture, target, renderbuffer);
        } catch (Throwable ex$) {
           // Any throwable from the call is rethrown unchecked, so callers handle no checked
           // exceptions.
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
