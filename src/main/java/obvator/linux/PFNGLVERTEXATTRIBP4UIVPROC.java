package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.invoke.MethodHandle;

public class PFNGLVERTEXATTRIBP4UIVPROC {

    PFNGLVERTEXATTRIBP4UIVPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_CHAR,
        obvator_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLVERTEXATTRIBP4UIVPROC.Function.class, "apply", $DESC);

    /// {@snippet :
    /// void (*PFNGLVERTEXATTRIBP4UIVPROC)(GLuint index, GLenum type, GLboolean normalized, const GLuint *value);
    /// }
    public interface Function {

        void apply(int index, int type, byte normalized, java.lang.foreign.MemorySegment value);
    }

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static java.lang.foreign.MemorySegment allocate(PFNGLVERTEXATTRIBP4UIVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr,int index, int type, byte normalized, java.lang.foreign.MemorySegment value) {
        try {
            // value points to one packed word with x, y, z, w in bits 0-9, 10-19, 20-29, 30-31, so
            // 1, 2, 3, 1 pack to 1076889601.
            DOWN$MH.invokeExact(funcPtr, index, type, normalized, value);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
