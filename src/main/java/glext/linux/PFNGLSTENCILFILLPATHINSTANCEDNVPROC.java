package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;

/**
 * Bindings for an eight-argument C pointer type: invoke calls through one, and allocate builds one
 * from Java code.
 */
public class PFNGLSTENCILFILLPATHINSTANCEDNVPROC {

    PFNGLSTENCILFILLPATHINSTANCEDNVPROC() {
        // Should not be called directly
    }

    /**
     * Six int slots and two pointer slots in C order; several adjacent ints share a type, so a
     * reordering still links and runs.
     */
    private static final java.lang.foreign.FunctionDescriptor $DESC =
        java.lang.foreign.FunctionDescriptor.ofVoid(
            glext_h.C_INT,
            glext_h.C_INT,
            glext_h.C_POINTER,
            glext_h.C_INT,
            glext_h.C_INT,
            glext_h.C_INT,
            glext_h.C_INT,
            glext_h.C_POINTER
        );

    /**
     * {@snippet lang=c :
     * void (*PFNGLSTENCILFILLPATHINSTANCEDNVPROC)(GLsizei numPaths, GLenum pathNameType, const void *paths, GLuint pathBase, GLenum fillMode, GLuint mask, GLenum transformType, const GLfloat *transformValues)
     * }
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final java.lang.invoke.MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub is valid only while arena is open.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int numPaths, int pathNameType, java.lang.foreign.MemorySegment paths, int pathBase, int fillMode, int mask, int transformType, java.lang.foreign.MemorySegment transformValues) {
        try {
            // paths and transformValues pass bare addresses, and nothing here checks them against
            // numPaths or pathNameType; both must be native segments.
            DOWN$MH.invokeExact(funcPtr, numPaths, pathNameType, paths, pathBase, fillMode, mask, transformType, transformValues);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    public interface Function {

        void apply(int numPaths, int pathNameType, java.lang.foreign.MemorySegment paths, int pathBase, int fillMode, int mask, int transformType, MemorySegment transformValues);
    }
}
