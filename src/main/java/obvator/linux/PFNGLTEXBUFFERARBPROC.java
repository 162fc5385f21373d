package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLTEXBUFFERARBPROC)(GLenum target, GLenum internalformat, GLuint buffer)
 * }
 */
public class PFNGLTEXBUFFERARBPROC {

    PFNGLTEXBUFFERARBPROC() {
        // Should not be called directly
    }

    /**
     * All three GLenum and GLuint arguments are carried as C ints; buffer is unsigned in C, so
     * names from 2147483648 up show as negative ints.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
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
     * Looks up "apply" with the type from $DESC; either one changing on its own breaks class
     * initialization.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLTEXBUFFERARBPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLTEXBUFFERARBPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int target, int internalformat, int buffer) {
        try {
            // Argument order must match $DESC: target, internalformat, buffer; invokeExact does no
            // reordering or conversion.
            DOWN$MH.invokeExact(funcPtr, target, internalformat, buffer);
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
         * buffer arrives as a signed int; Integer.toUnsignedLong turns -1 into 4294967295.
         */
        void apply(int target, int internalformat, int buffer);
    }
}
