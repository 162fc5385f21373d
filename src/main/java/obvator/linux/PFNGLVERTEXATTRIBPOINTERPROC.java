package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.invoke.MethodHandle;

public class PFNGLVERTEXATTRIBPOINTERPROC {

    PFNGLVERTEXATTRIBPOINTERPROC() {
        // Should not be called directly
    }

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

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLVERTEXATTRIBPOINTERPROC.Function.class, "apply", $DESC);

    /// {@snippet :
    /// void (*PFNGLVERTEXATTRIBPOINTERPROC)(GLuint index, GLint size, GLenum type, GLboolean normalized, GLsizei stride, const void *pointer);
    /// }
    public interface Function {

        void apply(int index, int size, int type, byte normalized, int stride, java.lang.foreign.MemorySegment pointer);
    }

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static java.lang.foreign.MemorySegment allocate(PFNGLVERTEXATTRIBPOINTERPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Declared after $DESC because static fields initialize in textual order. The handle takes
     * funcPtr as a leading address argument.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr,int index, int size, int type, byte normalized, int stride, java.lang.foreign.MemorySegment pointer) {
        try {
            DOWN$MH.invokeExact(funcPtr, index, size, type, normalized, stride, pointer);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
