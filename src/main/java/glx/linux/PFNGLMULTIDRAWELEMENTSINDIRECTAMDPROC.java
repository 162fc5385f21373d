package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLMULTIDRAWELEMENTSINDIRECTAMDPROC)(GLenum mode, GLenum type, const void *indirect, GLsizei primcount, GLsizei stride)
 * }
 */
public class PFNGLMULTIDRAWELEMENTSINDIRECTAMDPROC {

    /**
     * Package-private, so code outside this package reaches the binding only through its static
     * members.
     */
    PFNGLMULTIDRAWELEMENTSINDIRECTAMDPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int mode, int type, java.lang.foreign.MemorySegment indirect, int primcount, int stride);
    }

    /**
     * The five layouts must keep the order and widths of apply's parameters. The upcall and the
     * downcall handle are both built from this one descriptor, so a change here affects both.
     */
    private static final java.lang.foreign.FunctionDescriptor DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER,
        glx_h.C_INT,
        glx_h.C_INT
    );

    /**
     * The descriptor of this function pointer
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLMULTIDRAWELEMENTSINDIRECTAMDPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static java.lang.foreign.MemorySegment allocate(PFNGLMULTIDRAWELEMENTSINDIRECTAMDPROC.Function fi, Arena arena) {
        // The stub stays callable only while arena is open. Native code that calls it after the
        // arena closes has no valid Java target.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int mode, int type, java.lang.foreign.MemorySegment indirect, int primcount, int stride) {
        try {
            // invokeExact needs the static argument types to match the handle exactly, so no
            // casts, boxing or widening may be added here.
            DOWN$MH.invokeExact(funcPtr, mode, type, indirect, primcount, stride);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
