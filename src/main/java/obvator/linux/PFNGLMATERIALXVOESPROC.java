package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (APIENTRYP *PFNGLMATERIALXVOESPROC)(GLenum face, GLenum pname, const GLfixed *param)
 * }
 */
public class PFNGLMATERIALXVOESPROC {

    PFNGLMATERIALXVOESPROC() {
    }

    /**
     * param points to GLfixed values, each a 4-byte 16.16 number. How many the callee reads
     * depends on pname.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLMATERIALXVOESPROC.DESC);

    /**
     * Allocates a new upcall stub.
     *
     * @param fi the instance implementing this function pointer.
     * @param arena the arena used to allocate this stub.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // bindTo fixes fi as the receiver, so each call yields a distinct stub whose lifetime is
        // tied to arena.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLMATERIALXVOESPROC.DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int face, int pname, MemorySegment param) {
        try {
            DOWN_MH.invokeExact(funcPtr, face, pname, param);
        } catch (Throwable ex) {
            // Any throwable, including a WrongMethodTypeException from a type mismatch, surfaces
            // as AssertionError with the original as its cause.
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * The {@code PFNGLMATERIALXVOESPROC} upcall stub signature.
     */
    public interface Function {

        /**
         * An exception thrown from apply cannot unwind into native code; the linker ends the JVM
         * instead, so implementations must handle their own errors.
         */
        void apply(int face, int pname, MemorySegment param);
    }
}
