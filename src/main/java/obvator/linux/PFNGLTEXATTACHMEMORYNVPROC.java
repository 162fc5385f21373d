package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLTEXATTACHMEMORYNVPROC)(GLenum target, GLuint memory, GLuint64 offset)
 * }
 */
public class PFNGLTEXATTACHMEMORYNVPROC {

    PFNGLTEXATTACHMEMORYNVPROC() {
        // Should not be called directly
    }

    /**
     * offset is a GLuint64 held in a Java long; values above 9223372036854775807 read as negative,
     * e.g. 2^63 reads as -9223372036854775808.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_LONG
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Depends on $DESC already being set, so it must stay below it.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLTEXATTACHMEMORYNVPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLTEXATTACHMEMORYNVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int target, int memory, long offset) {
        try {
            // target, memory and offset go through invokeExact with exactly int, int and long;
            // passing an int for offset would need widening in invoke.
            DOWN$MH.invokeExact(funcPtr, target, memory, offset);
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
         * memory is a GLuint in an int; Integer.toUnsignedLong recovers its unsigned value.
         */
        void apply(int target, int memory, long offset);
    }
}
