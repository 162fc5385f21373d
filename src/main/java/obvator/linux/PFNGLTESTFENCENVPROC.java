package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef GLboolean (*PFNGLTESTFENCENVPROC)(GLuint fence)
 * }
 */
public class PFNGLTESTFENCENVPROC {

    PFNGLTESTFENCENVPROC() {
        // Should not be called directly
    }

    /**
     * Returns C_CHAR and takes one C_INT; Function.apply and invoke must keep exactly this shape
     * of byte result and int argument.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
        obvator_h.C_CHAR,
        obvator_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Uses the string "apply" and $DESC, so both the method name and the descriptor order must
     * stay in step.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLTESTFENCENVPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLTESTFENCENVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static byte invoke(MemorySegment funcPtr, int fence) {
        try {
            // invokeExact only links if the result is cast straight to byte; the unsigned
            // GLboolean values 0 and 1 fit a signed byte unchanged.
            return (byte) DOWN$MH.invokeExact(funcPtr, fence);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
     }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Functional interface declaration of the {@code apply} method.
     */
    public interface Function {

        byte apply(int fence);
    }
}
