package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binding for a three-GLuint function pointer type, used through its static members.
 */
public class PFNGLTRANSFORMFEEDBACKBUFFERBASEPROC {

    PFNGLTRANSFORMFEEDBACKBUFFERBASEPROC() {
        // Should not be called directly
    }

    /**
     * xfb, index and buffer are all GLuint mapped to int. For example, 4294967295 is passed as -1
     * and read back with Integer.toUnsignedLong.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     * {@snippet lang=c :
     * void (*)(GLuint xfb, GLuint index, GLuint buffer)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(PFNGLTRANSFORMFEEDBACKBUFFERBASEPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     * The stub's address can be obtained by calling {@link MemorySegment#address()}.
     * <p>
     * The returned upcall stub segment can be <a href="{@docroot}/java.base/java/lang/foreign/package-summary.html#upcall-stubs-lifetime">released prematurely</a>.
     *
     * @param fi the instance to be adapted to a function pointer.
     * @param arena the arena used to allocate the upcall stub segment.
     * @return a zero-length segment whose {@linkplain MemorySegment#address() address} is the address of the upcall stub.
     * @apiNote The {@code fi} object's {@link Object#equals(Object) equals()} and {@link Object#hashCode() hashCode()} methods
     * may be invoked by a JVM thread other than the thread that creates the returned segment.
     */
    public static MemorySegment allocate(PFNGLTRANSFORMFEEDBACKBUFFERBASEPROC.Function fi, Arena arena) {
        // The stub lives only as long as arena. Native code holding the address must not call it
        // after the arena closes.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * The downcall handle takes the target address as its first argument at every call.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLTRANSFORMFEEDBACKBUFFERBASEPROC.$DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int xfb, int index, int buffer) {
        try {
            // Three ints of identical type, so a swapped index and buffer is not caught by
            // invokeExact.
            DOWN$MH.invokeExact(funcPtr, xfb, index, buffer);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A functional interface representing an upcall stub.
     */
    public interface Function {

        /**
         * Same three ints as $DESC, in the same order.
         */
        void apply(int xfb, int index, int buffer);
    }
}
