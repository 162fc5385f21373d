package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLMULTIDRAWELEMENTSINDIRECTPROC)(GLenum mode, GLenum type, const void *indirect, GLsizei drawcount, GLsizei stride)
 * }
 */
public class PFNGLMULTIDRAWELEMENTSINDIRECTPROC {

    PFNGLMULTIDRAWELEMENTSINDIRECTPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int mode, int type, java.lang.foreign.MemorySegment indirect, int drawcount, int stride);
    }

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

    /**
     * The "apply" string must match the method name in Function. If the method is renamed without
     * it, this handle cannot be resolved.
     */
    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLMULTIDRAWELEMENTSINDIRECTPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static java.lang.foreign.MemorySegment allocate(PFNGLMULTIDRAWELEMENTSINDIRECTPROC.Function fi, Arena arena) {
        // bindTo fixes fi as the receiver, so every call through this stub reaches that one
        // instance.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), DESC, arena);
    }

    /**
     * The descriptor is shared with UP$MH, so a function pointer made by allocate can be passed
     * back to invoke.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int mode, int type, java.lang.foreign.MemorySegment indirect, int drawcount, int stride) {
        try {
            // funcPtr must hold a native function address. The linker rejects MemorySegment.NULL
            // before any native code runs, and that failure surfaces here as AssertionError.
            DOWN$MH.invokeExact(funcPtr, mode, type, indirect, drawcount, stride);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
