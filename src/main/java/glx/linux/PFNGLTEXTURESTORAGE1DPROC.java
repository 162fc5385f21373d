package glx.linux;

public class PFNGLTEXTURESTORAGE1DPROC {

    PFNGLTEXTURESTORAGE1DPROC() {
        // Should not be called directly
    }

    
    public interface Function {
        void apply(int texture, int levels, int internalformat, int width);
    }

    /**
     * Four C ints, matching the four int parameters of apply and invoke in the same order;
     * invokeExact rejects any type difference at run time.
     */
    private static final java.lang.foreign.FunctionDescriptor $DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glx_h.C_INT,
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
     * Must stay below $DESC, since static fields initialize top to bottom and $DESC would still be
     * null here otherwise.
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
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int texture, int levels, int internalformat, int width) {
        try {
            DOWN$MH.invokeExact(funcPtr, texture, levels, internalformat, width);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
