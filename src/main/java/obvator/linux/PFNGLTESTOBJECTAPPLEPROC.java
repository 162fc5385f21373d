package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef GLboolean (*PFNGLTESTOBJECTAPPLEPROC)(GLenum object, GLuint name)
 * }
 */
public class PFNGLTESTOBJECTAPPLEPROC {

    PFNGLTESTOBJECTAPPLEPROC() {
        // Should not be called directly
    }

    /**
     * object and name are both sent as C ints; name is a GLuint, so values above 2147483647 arrive
     * as negative Java ints.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
        obvator_h.C_CHAR,
        obvator_h.C_INT,
        obvator_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Declared after $DESC on purpose; moving it above would read a null descriptor during static
     * initialization.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLTESTOBJECTAPPLEPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLTESTOBJECTAPPLEPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static byte invoke(MemorySegment funcPtr, int object, int name) {
        try {
            // The (byte) cast sets the return type invokeExact checks; the byte holds the
            // GLboolean, 0 for false.
            return (byte) DOWN$MH.invokeExact(funcPtr, object, name);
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
         * An implementation returns a byte; an exception thrown out of it cannot pass back through
         * the native caller.
         */
        byte apply(int object, int name);
    }
}
