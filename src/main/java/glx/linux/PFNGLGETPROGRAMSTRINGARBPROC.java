package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * void (*PFNGLGETPROGRAMSTRINGARBPROC)(GLenum target, GLenum pname, void *string)
 * }
 */
public class PFNGLGETPROGRAMSTRINGARBPROC {

    PFNGLGETPROGRAMSTRINGARBPROC() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this function pointer.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return PFNGLGETPROGRAMSTRINGARBPROC.DESC;
    }

    /**
     * Built from Function.apply with DESC, so apply must take two ints and a MemorySegment and
     * return nothing.
     */
    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLGETPROGRAMSTRINGARBPROC.Function fi, Arena arena) {
        // The returned segment is tied to arena. Native code must not call it after the arena is
        // closed.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Calls the function pointer {@code funcPtr} with the given arguments.
     */
    public static void invoke(MemorySegment funcPtr, int target, int pname, MemorySegment string) {
        try {
            // The argument types must match DESC exactly for invokeExact: two ints and then the
            // pointer.
            DOWN_MH.invokeExact(funcPtr, target, pname, string);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * Functional interface declaration of the {@code apply} method.
     */
    public interface Function {
        /**
         * string is a void pointer in the C signature. The segment carries only an address, and
         * its size is not set by this binding.
         */
        void apply(int target, int pname, MemorySegment string);
    }
}
