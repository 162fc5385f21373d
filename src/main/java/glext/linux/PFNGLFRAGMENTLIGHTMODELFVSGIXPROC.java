package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLFRAGMENTLIGHTMODELFVSGIXPROC)(GLenum pname, const GLfloat *params)
 * }
 */
public class PFNGLFRAGMENTLIGHTMODELFVSGIXPROC {

    PFNGLFRAGMENTLIGHTMODELFVSGIXPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int pname, MemorySegment params);
    }

    /**
     * The second slot carries only the address of the GLfloat array. How many elements it must
     * hold is not checked here.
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
     * Function's "apply" and its (int, MemorySegment) parameters must agree with DESCRIPTOR.
     */
    private static final MethodHandle UPCALL_HANDLE = glext_h.upcallHandle(PFNGLFRAGMENTLIGHTMODELFVSGIXPROC.Function.class, "apply", DESCRIPTOR);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLFRAGMENTLIGHTMODELFVSGIXPROC.Function fi, Arena arena) {
        // Native calls into the stub reach fi through bindTo. The returned address is valid only
        // until arena closes.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int pname, MemorySegment params) {
        try {
            // Types must match exactly: funcPtr, then an int and a MemorySegment, with a void
            // result. Any Throwable becomes AssertionError.
            DOWNCALL_HANDLE.invokeExact(funcPtr, pname, params);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
