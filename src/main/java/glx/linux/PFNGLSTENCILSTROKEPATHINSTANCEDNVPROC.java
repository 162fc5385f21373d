package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c:
 * // Indirect {@code glStencilStrokePathInstancedNV}
 * typedef void (*PFNGLSTENCILSTROKEPATHINSTANCEDNVPROC)(GLsizei numPaths,
 *                                                       GLenum pathNameType,
 *                                                       const void *paths,
 *                                                       GLuint pathBase,
 *                                                       GLint reference,
 *                                                       GLuint mask,
 *                                                       GLenum transformType,
 *                                                       const GLfloat *transformValues);
 *}
 */
public class PFNGLSTENCILSTROKEPATHINSTANCEDNVPROC {

    /**
     * Instances are never made; every member is static.
     */
    PFNGLSTENCILSTROKEPATHINSTANCEDNVPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     *
     * @param numPaths the {@code GLsizei} value
     * @param pathNameType the {@code GLenum} value
     * @param paths the {@code void *} value
     * @param pathBase the {@code GLuint} value
     * @param reference the {@code GLint} value
     * @param mask the {@code GLuint} value
     * @param transformType the {@code GLenum} value
     * @param transformValues the {@code const GLfloat *} value
     */
    public interface Function {
        /**
         * paths and transformValues arrive as bare addresses. Reading them according to numPaths,
         * pathNameType and transformType is up to fi.
         */
        void apply(int numPaths, int pathNameType, java.lang.foreign.MemorySegment paths, int pathBase, int reference, int mask, int transformType, java.lang.foreign.MemorySegment transformValues);
    }

    /**
     * Pointers use C_POINTER and all other arguments C_INT. Both pointers sit at positions 3 and
     * 8, and apply, invoke and this list must agree.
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
     * The function descriptor of this function pointer type
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     *
     * @param fi the functional interface instance to wrap into a function pointer
     * @param arena the arena to use for allocation
     * @return the function pointer
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // bindTo fixes fi as the receiver. The stub works only while arena is open, and an
        // exception escaping fi terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * A handle built without an address takes its target as a leading MemorySegment, which is why
     * invoke passes funcPtr first.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     *
     * @param funcPtr the function pointer to invoke
     * @param numPaths the {@code GLsizei} value
     * @param pathNameType the {@code GLenum} value
     * @param paths the {@code void *} value
     * @param pathBase the {@code GLuint} value
     * @param reference the {@code GLint} value
     * @param mask the {@code GLuint} value
     * @param transformType the {@code GLenum} value
     * @param transformValues the {@code const GLfloat *} value
     */
    public static void invoke(MemorySegment funcPtr,int numPaths, int pathNameType, java.lang.foreign.MemorySegment paths, int pathBase, int reference, int mask, int transformType, java.lang.foreign.MemorySegment transformValues) {
        try {
            // The casts keep the call-site type identical to DOWN$MH, as invokeExact demands. Only
            // the base addresses of paths and transformValues cross over, so nothing here checks
            // that paths holds numPaths entries. Pointer arguments must be native segments, and
            // heap segments are rejected.
            DOWN$MH.invokeExact(funcPtr,
                numPaths,
                pathNameType,
                (java.lang.foreign.MemorySegment)paths,
                pathBase,
                reference,
                mask,
                transformType,
                (java.lang.foreign.MemorySegment)transformValues);
        } catch (Throwable ex$) {
           // Any exception, including a NULL funcPtr, surfaces as this unchecked error.
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
