package glx.linux;

public class PFNGLTEXTURERANGEAPPLEPROC {

    /**
     * Package-private, so no instances exist outside glx.linux; all members are static.
     */
    PFNGLTEXTURERANGEAPPLEPROC() {
        // Should not be called directly
    }

    
    public interface Function {
        void apply(int target, int length, java.lang.foreign.MemorySegment pointer);
    }

    /**
     * Parameter order and types here must match Function.apply and invoke, since invokeExact fails
     * on any mismatch.
     */
    private static final java.lang.foreign.FunctionDescriptor $DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Built after $DESC on purpose: static fields initialize in textual order, so moving this
     * above $DESC would pass null.
     */
    private static final java.lang.invoke.MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static java.lang.foreign.MemorySegment allocate(Function fi, java.lang.foreign.Arena arena) {
        // The stub is freed when arena closes; native code must not call it afterwards.
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invokes the native function pointer {@code funcPtr} with the given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int target, int length, java.lang.foreign.MemorySegment pointer) {
        try {
            DOWN$MH.invokeExact(funcPtr, target, length, pointer);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
