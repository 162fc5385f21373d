package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLFRAGMENTLIGHTMODELIVSGIXPROC)(GLenum pname, const GLint *params)
 * }
 */
public class PFNGLFRAGMENTLIGHTMODELIVSGIXPROC {

    PFNGLFRAGMENTLIGHTMODELIVSGIXPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int pname, MemorySegment params);
    }

    /**
     * The GLint array is passed only as an address in the second slot. No element count goes with
     * it, and nothing here checks its size.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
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
     * Function's method name "apply" and its (int, MemorySegment) parameters must stay in step
     * with DESCRIPTOR.
     */
    private static final MethodHandle UPCALL_HANDLE = glext_h.upcallHandle(PFNGLFRAGMENTLIGHTMODELIVSGIXPROC.Function.class, "apply", DESCRIPTOR);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLFRAGMENTLIGHTMODELIVSGIXPROC.Function fi, Arena arena) {
        // bindTo makes fi the receiver of each native call into the stub. The stub must not be
        // called after arena closes.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int pname, MemorySegment params) {
        try {
            // invokeExact needs exactly MemorySegment, int and MemorySegment with a void result.
            // Any Throwable ends up wrapped in AssertionError.
            DOWNCALL_HANDLE.invokeExact(funcPtr, pname, params);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
