package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.invoke.MethodHandle;

public class PFNGLVERTEXATTRIBPOINTERARBPROC {

    PFNGLVERTEXATTRIBPOINTERARBPROC() {
        // Should not be called directly
    }

    /**
     * Six arguments in C order. GLboolean normalized is a one-byte C_CHAR, and GLsizei stride is a
     * signed C_INT where 0 means tightly packed.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_CHAR,
        obvator_h.C_INT,
        obvator_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLVERTEXATTRIBPOINTERARBPROC.Function.class, "apply", $DESC);

    /// {@snippet :
    /// void (*PFNGLVERTEXATTRIBPOINTERARBPROC)(GLuint index, GLint size, GLenum type, GLboolean normalized, GLsizei stride, const void *pointer);
    /// }
    public interface Function {

        /**
         * With a buffer bound, pointer is a byte offset into it, not real memory. Three floats
         * after a 12-byte header is MemorySegment.ofAddress(12), with stride 0 for tight packing.
         */
        void apply(int index, int size, int type, byte normalized, int stride, java.lang.foreign.MemorySegment pointer);
    }

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static java.lang.foreign.MemorySegment allocate(PFNGLVERTEXATTRIBPOINTERARBPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * stride is the byte step between vertices; 0 means tightly packed, so three floats per vertex
     * act as stride 12. With a buffer bound, pointer carries a byte offset, e.g.
     * MemorySegment.ofAddress(12).
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr,int index, int size, int type, byte normalized, int stride, java.lang.foreign.MemorySegment pointer) {
        try {
            DOWN$MH.invokeExact(funcPtr, index, size, type, normalized, stride, pointer);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
