package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binding for a function pointer that takes three GLuints plus a pointer-sized offset and size.
 */
public class PFNGLTRANSFORMFEEDBACKBUFFERRANGEPROC {

    PFNGLTRANSFORMFEEDBACKBUFFERRANGEPROC() {
        // Should not be called directly
    }

    /**
     * GLintptr and GLsizeiptr are pointer-sized and mapped to C_LONG, 64 bits on 64-bit Linux. A 4
     * GiB range is 4294967296, which would not fit an int, hence long.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_LONG,
        glext_h.C_LONG
    );

    /**
     * The function descriptor of this function pointer type.
     * {@snippet lang=c :
     * void (*)(GLuint xfb, GLuint index, GLuint buffer, GLintptr offset, GLsizeiptr size)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(PFNGLTRANSFORMFEEDBACKBUFFERRANGEPROC.Function.class, "apply", $DESC);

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
    public static MemorySegment allocate(PFNGLTRANSFORMFEEDBACKBUFFERRANGEPROC.Function fi, Arena arena) {
        // Each call allocates another stub bound to fi. Repeated calls with the same fi give
        // distinct addresses.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLTRANSFORMFEEDBACKBUFFERRANGEPROC.$DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int xfb, int index, int buffer, long offset, long size) {
        try {
            // offset and size must be passed as long. An int argument would not match
            // invokeExact's expected type.
            DOWN$MH.invokeExact(funcPtr, xfb, index, buffer, offset, size);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * A functional interface representing an upcall stub.
     */
    public interface Function {

        /**
         * The two longs stay last, as in $DESC.
         */
        void apply(int xfb, int index, int buffer, long offset, long size);
    }
}
