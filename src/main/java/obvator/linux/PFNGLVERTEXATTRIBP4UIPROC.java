package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.invoke.MethodHandle;

public class PFNGLVERTEXATTRIBP4UIPROC {

    PFNGLVERTEXATTRIBP4UIPROC() {
        // Should not be called directly
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_CHAR,
        obvator_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLVERTEXATTRIBP4UIPROC.Function.class, "apply", $DESC);

    /// {@snippet :
    /// void (*PFNGLVERTEXATTRIBP4UIPROC)(GLuint index, GLenum type, GLboolean normalized, GLuint value);
    /// }
    public interface Function {

        /**
         * value is the packed word itself, not a pointer: x, y, z, w in bits 0-9, 10-19, 20-29,
         * 30-31, so 1, 2, 3, 1 pack to 1076889601.
         */
        void apply(int index, int type, byte normalized, int value);
    }

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static java.lang.foreign.MemorySegment allocate(PFNGLVERTEXATTRIBP4UIPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr,int index, int type, byte normalized, int value) {
        try {
            // invokeExact needs these exact static types. Passing an int for normalized fails at
            // run time and surfaces as the AssertionError below.
            DOWN$MH.invokeExact(funcPtr, index, type, normalized, value);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
