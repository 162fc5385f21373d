package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLINTERPOLATEPATHSNVPROC)(GLuint resultPath, GLuint pathA, GLuint pathB, GLfloat weight)
 * }
 */
public class PFNGLINTERPOLATEPATHSNVPROC {

    PFNGLINTERPOLATEPATHSNVPROC() {
        // Should not be called directly
    }

    /**
     * Three GLuint path names as ints, then GLfloat weight. The float layout must stay last to
     * line up with the float argument of invoke.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_FLOAT
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return DESCRIPTOR;
    }

    private static final MethodHandle UPCALL_HANDLE = glext_h.upcallHandle(Function.class, "apply", DESCRIPTOR);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE =
        Linker.nativeLinker().downcallHandle(
            DESCRIPTOR);

    public static void invoke(MemorySegment funcPtr, int resultPath, int pathA, int pathB, float weight) {
        try {
            // weight reaches native code unchanged. This layer neither clamps it nor checks the
            // three paths, so 0.25f is passed exactly as given.
            DOWNCALL_HANDLE.invokeExact(funcPtr, resultPath, pathA, pathB, weight);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLINTERPOLATEPATHSNVPROC)(GLuint resultPath, GLuint pathA, GLuint pathB, GLfloat weight)
     * }
     */
    public interface Function {

        /**
         * Must take the same types in the same order as DESCRIPTOR, because the upcall handle is
         * looked up against it.
         */
        void apply(int resultPath, int pathA, int pathB, float weight);
    }
}
