package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLSTENCILFILLPATHINSTANCEDNVPROC)(GLsizei numPaths, GLenum pathNameType, const void *paths, GLuint pathBase, GLenum fillMode, GLuint mask, GLenum transformType, const GLfloat *transformValues)
 * }
 */
public class PFNGLSTENCILFILLPATHINSTANCEDNVPROC {

    PFNGLSTENCILFILLPATHINSTANCEDNVPROC() {
        // Should not be called directly
    }

    /**
     * The eight layouts match the parameters of invoke and apply position by position. Swapping
     * two INT entries still links and runs, but native code then gets the values in the wrong
     * slots.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER,
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(
        $DESC
    );

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int numPaths, int pathNameType, java.lang.foreign.MemorySegment paths, int pathBase, int fillMode, int mask, int transformType, java.lang.foreign.MemorySegment transformValues) {
        try {
            // paths holds numPaths names whose element type pathNameType selects, and
            // transformValues holds floats whose count transformType sets. Both must be native
            // segments sized to match.
            DOWN$MH.invokeExact(funcPtr, numPaths, pathNameType, paths, pathBase, fillMode, mask, transformType, transformValues);
            return;
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {

        void apply(int numPaths, int pathNameType, java.lang.foreign.MemorySegment paths, int pathBase, int fillMode, int mask, int transformType, java.lang.foreign.MemorySegment transformValues);
    }
}
