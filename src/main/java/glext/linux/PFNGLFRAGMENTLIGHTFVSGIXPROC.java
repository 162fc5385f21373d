package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLFRAGMENTLIGHTFVSGIXPROC)(GLenum light, GLenum pname, const GLfloat *params)
 * }
 */
public class PFNGLFRAGMENTLIGHTFVSGIXPROC {

    PFNGLFRAGMENTLIGHTFVSGIXPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int light, int pname, MemorySegment params);
    }

    /**
     * The third slot is a pointer. Only the address of params is passed, so its size and lifetime
     * during the call are the caller's concern.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return DESCRIPTOR;
    }

    /**
     * "apply" must stay Function's method name, with (int, int, MemorySegment) parameters matching
     * DESCRIPTOR.
     */
    private static final MethodHandle UPCALL_HANDLE = glext_h.upcallHandle(PFNGLFRAGMENTLIGHTFVSGIXPROC.Function.class, "apply", DESCRIPTOR);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLFRAGMENTLIGHTFVSGIXPROC.Function fi, Arena arena) {
        // fi is bound as the receiver of every native call into the stub. The stub stays valid
        // only until arena closes.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int light, int pname, MemorySegment params) {
        try {
            // funcPtr comes first, then light, pname and params, with exact static types. Any
            // Throwable ends up wrapped in AssertionError.
            DOWNCALL_HANDLE.invokeExact(funcPtr, light, pname, params);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
