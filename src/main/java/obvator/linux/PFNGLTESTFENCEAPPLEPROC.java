package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef GLboolean (*PFNGLTESTFENCEAPPLEPROC)(GLuint fence)
 * }
 */
public class PFNGLTESTFENCEAPPLEPROC {

    PFNGLTESTFENCEAPPLEPROC() {
        // Should not be called directly
    }

    /**
     * GLboolean comes back as a C char, held in a Java byte; 0 means false, and GL's true value is
     * 1.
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

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLTESTFENCEAPPLEPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLTESTFENCEAPPLEPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static byte invoke(MemorySegment funcPtr, int fence) {
        try {
            // The (byte) cast is part of invokeExact's call-site type; dropping it or casting to
            // int fails with WrongMethodTypeException, which surfaces as the AssertionError below.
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

        /**
         * Implementations return the GLboolean as a byte, e.g. 1 for true and 0 for false.
         */
        byte apply(int fence);
    }
}
