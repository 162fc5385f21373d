package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLFRAGMENTMATERIALFVSGIXPROC)(GLenum face, GLenum pname, const GLfloat *params)
 * }
 */
public class PFNGLFRAGMENTMATERIALFVSGIXPROC {

    PFNGLFRAGMENTMATERIALFVSGIXPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int face, int pname, MemorySegment params);
    }

    /**
     * The third slot carries only the address of the GLfloat array. Its size and lifetime during
     * the call are the caller's concern.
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
     * Function's "apply" and its (int, int, MemorySegment) parameters must match DESCRIPTOR in
     * count and order.
     */
    private static final MethodHandle UPCALL_HANDLE = glext_h.upcallHandle(PFNGLFRAGMENTMATERIALFVSGIXPROC.Function.class, "apply", DESCRIPTOR);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLFRAGMENTMATERIALFVSGIXPROC.Function fi, Arena arena) {
        // bindTo fixes fi as the receiver of native calls into the stub. The returned address is
        // valid only until arena closes.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int face, int pname, MemorySegment params) {
        try {
            // funcPtr leads, followed by face, pname and params with exact static types. Any
            // Throwable from the call becomes AssertionError.
            DOWNCALL_HANDLE.invokeExact(funcPtr, face, pname, params);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
