package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLFRAGMENTLIGHTISGIXPROC)(GLenum light, GLenum pname, GLint param)
 * }
 */
public class PFNGLFRAGMENTLIGHTISGIXPROC {

    PFNGLFRAGMENTLIGHTISGIXPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int light, int pname, int param);
    }

    /**
     * All three slots are C ints. A reordering here would still type-check but would pass light,
     * pname and param shuffled.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return DESCRIPTOR;
    }

    /**
     * "apply" must name Function's method, and its three int parameters must match DESCRIPTOR in
     * count and order.
     */
    private static final MethodHandle UPCALL_HANDLE = glext_h.upcallHandle(PFNGLFRAGMENTLIGHTISGIXPROC.Function.class, "apply", DESCRIPTOR);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLFRAGMENTLIGHTISGIXPROC.Function fi, Arena arena) {
        // bindTo fixes fi as the receiver of native calls into the stub. The stub address dies
        // with arena.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int light, int pname, int param) {
        try {
            // invokeExact needs exactly MemorySegment, int, int, int and a void result. Any
            // Throwable raised is rethrown as AssertionError.
            DOWNCALL_HANDLE.invokeExact(funcPtr, light, pname, param);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
