package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLMULTITEXCOORD1BVOESPROC)(GLenum texture, const GLbyte *coords)
 * }
 */
public class PFNGLMULTITEXCOORD1BVOESPROC {

    PFNGLMULTITEXCOORD1BVOESPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        /**
         * coords is a native address to GLbyte data. The segment is passed through unchanged and
         * never read on the Java side.
         */
        void apply(int texture, java.lang.foreign.MemorySegment coords);
    }

    /**
     * C_POINTER maps to MemorySegment in both apply and invoke. The int layout comes first, as in
     * the C signature.
     */
    private static final java.lang.foreign.FunctionDescriptor DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    /**
     * The descriptor of this function pointer
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLMULTITEXCOORD1BVOESPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static java.lang.foreign.MemorySegment allocate(PFNGLMULTITEXCOORD1BVOESPROC.Function fi, Arena arena) {
        // A new stub is created per call and freed with arena.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int texture, java.lang.foreign.MemorySegment coords) {
        try {
            // The call goes through DOWN$MH, which has no bound address, so funcPtr supplies the
            // target.
            DOWN$MH.invokeExact(funcPtr, texture, coords);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
