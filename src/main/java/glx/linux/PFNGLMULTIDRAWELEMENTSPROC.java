package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLMULTIDRAWELEMENTSPROC)(GLenum mode, const GLsizei *count, GLenum type, const void *const*indices, GLsizei drawcount)
 * }
 */
public class PFNGLMULTIDRAWELEMENTSPROC {

    PFNGLMULTIDRAWELEMENTSPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        /**
         * count and indices are raw native addresses. Following const void *const* in the C
         * signature, indices points to an array of pointers, not to index data itself.
         */
        void apply(int mode, java.lang.foreign.MemorySegment count, int type, java.lang.foreign.MemorySegment indices, int drawcount);
    }

    /**
     * The order is int, pointer, int, pointer, int. Swapping the two pointers here and in apply
     * would still link, but the native side would read the arrays the wrong way round.
     */
    private static final java.lang.foreign.FunctionDescriptor DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_POINTER,
        glx_h.C_INT,
        glx_h.C_POINTER,
        glx_h.C_INT
    );

    /**
     * The descriptor of this function pointer
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLMULTIDRAWELEMENTSPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static java.lang.foreign.MemorySegment allocate(PFNGLMULTIDRAWELEMENTSPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int mode, java.lang.foreign.MemorySegment count, int type, java.lang.foreign.MemorySegment indices, int drawcount) {
        try {
            // The argument order must follow DESC, not the parameter names, because invokeExact
            // checks only the types.
            DOWN$MH.invokeExact(funcPtr, mode, count, type, indices, drawcount);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
