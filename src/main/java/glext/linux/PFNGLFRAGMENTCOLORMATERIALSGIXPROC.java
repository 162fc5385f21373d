package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLFRAGMENTCOLORMATERIALSGIXPROC)(GLenum face, GLenum mode)
 * }
 */
public class PFNGLFRAGMENTCOLORMATERIALSGIXPROC {

    PFNGLFRAGMENTCOLORMATERIALSGIXPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int face, int mode);
    }

    /**
     * Both GLenum slots are C ints. Swapping face and mode here would still type-check but would
     * pass them reversed.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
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
     * "apply" must name Function's method, and its two int parameters must match DESCRIPTOR in
     * number and order.
     */
    private static final MethodHandle UPCALL_HANDLE = glext_h.upcallHandle(PFNGLFRAGMENTCOLORMATERIALSGIXPROC.Function.class, "apply", DESCRIPTOR);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLFRAGMENTCOLORMATERIALSGIXPROC.Function fi, Arena arena) {
        // The stub lives only as long as arena. Native code must not call the returned address
        // after the arena closes.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int face, int mode) {
        try {
            // funcPtr leads because the downcall handle was built without a fixed address. Any
            // Throwable from the call is rethrown as AssertionError.
            DOWNCALL_HANDLE.invokeExact(funcPtr, face, mode);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
