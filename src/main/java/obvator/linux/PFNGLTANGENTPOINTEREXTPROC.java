package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLTANGENTPOINTEREXTPROC)(GLenum type, GLsizei stride, const void *pointer)
 * }
 */
public class PFNGLTANGENTPOINTEREXTPROC {

    PFNGLTANGENTPOINTEREXTPROC() {
        // Should not be called directly
    }

    /**
     * type and stride travel as C ints and pointer as an address; their order here must match both
     * invoke and Function.apply.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Relies on $DESC being initialized first; declaring it below this line would leave it null
     * during class initialization.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLTANGENTPOINTEREXTPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLTANGENTPOINTEREXTPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int type, int stride, MemorySegment pointer) {
        try {
            // pointer goes across as a bare address; nothing here ties the lifetime of its memory
            // to this call, so the caller keeps it valid for as long as it is used.
            DOWN$MH.invokeExact(funcPtr, type, stride, pointer);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
     }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Functional interface declaration of the {@code apply} method.
     */
    public interface Function {

        void apply(int type, int stride, MemorySegment pointer);
    }
}
