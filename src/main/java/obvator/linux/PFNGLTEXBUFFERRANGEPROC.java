package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLTEXBUFFERRANGEPROC)(GLenum target, GLenum internalformat, GLuint buffer, GLintptr offset, GLsizeiptr size)
 * }
 */
public class PFNGLTEXBUFFERRANGEPROC {

    PFNGLTEXBUFFERRANGEPROC() {
        // Should not be called directly
    }

    /**
     * offset and size are GLintptr and GLsizeiptr carried as C_LONG, Java long; buffer stays a C
     * int.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_LONG,
        obvator_h.C_LONG
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Declared after $DESC, which it reads during static initialization.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLTEXBUFFERRANGEPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLTEXBUFFERRANGEPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int target, int internalformat, int buffer, long offset, long size) {
        try {
            // Five arguments go in $DESC order; the last two must be longs, so int offsets need
            // widening before this call, e.g. 4096 passed as 4096L.
            DOWN$MH.invokeExact(funcPtr, target, internalformat, buffer, offset, size);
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
         * offset and size arrive as longs; a negative value here is passed on unchanged from
         * native code.
         */
        void apply(int target, int internalformat, int buffer, long offset, long size);
    }
}
