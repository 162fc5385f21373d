package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * void (*PFNGLMULTIMODEDRAWARRAYSIBMPROC)(const GLenum *mode, const GLint *first, const GLsizei *count, GLsizei primcount, GLint modestride)
 * }
 */
public class PFNGLMULTIMODEDRAWARRAYSIBMPROC {

    PFNGLMULTIMODEDRAWARRAYSIBMPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        /**
         * mode is a pointer here, not a GLenum value, because this call takes one mode per draw.
         * first, count and mode are all native arrays that Java does not inspect.
         */
        void apply(java.lang.foreign.MemorySegment mode, java.lang.foreign.MemorySegment first, java.lang.foreign.MemorySegment count, int primcount, int modestride);
    }

    /**
     * Three pointers come first and two ints after, matching apply. Putting the ints first would
     * pass integers where the native side expects addresses.
     */
    private static final java.lang.foreign.FunctionDescriptor DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glx_h.C_POINTER,
        glx_h.C_POINTER,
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

    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLMULTIMODEDRAWARRAYSIBMPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static java.lang.foreign.MemorySegment allocate(PFNGLMULTIMODEDRAWARRAYSIBMPROC.Function fi, Arena arena) {
        // The stub stays bound to fi and lives until arena closes. The caller must keep the arena
        // open for as long as native code may call the stub.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, java.lang.foreign.MemorySegment mode, java.lang.foreign.MemorySegment first, java.lang.foreign.MemorySegment count, int primcount, int modestride) {
        try {
            // The three segments are passed as addresses only. Their sizes and bounds are not
            // checked against primcount.
            DOWN$MH.invokeExact(funcPtr, mode, first, count, primcount, modestride);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
