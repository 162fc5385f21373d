package glx.linux;

public class PFNGLTRANSLATEXOESPROC {

    PFNGLTRANSLATEXOESPROC() {
        // Should not be called directly
    }

    
    public interface Function {
        void apply(int x, int y, int z);
    }

    /**
     * x, y and z go as C ints, not floats, matching the int parameters of apply and invoke.
     */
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
     * Must follow $DESC: static fields initialize in order, and an earlier position would see
     * null.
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
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int x, int y, int z) {
        try {
            DOWN$MH.invokeExact(funcPtr, x, y, z);
        } catch (Throwable ex$) {
           // Any failure of the call arrives as this unchecked error.
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
