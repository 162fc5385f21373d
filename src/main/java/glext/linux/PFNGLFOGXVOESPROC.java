package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLFOGXVOESPROC)(GLenum pname, const GLfixed *param)
 * }
 */
public class PFNGLFOGXVOESPROC {

    PFNGLFOGXVOESPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int pname, MemorySegment param);
    }

    /**
     * Layout order must match apply and invoke: the GLenum as a C int, then the GLfixed array as a
     * bare address. No length is passed with the pointer.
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
     * The name "apply" must stay the name of Function's method, and its (int, MemorySegment)
     * parameters must agree with DESCRIPTOR.
     */
    private static final MethodHandle UPCALL_HANDLE = glext_h.upcallHandle(PFNGLFOGXVOESPROC.Function.class, "apply", DESCRIPTOR);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLFOGXVOESPROC.Function fi, Arena arena) {
        // bindTo fixes fi as the target of every native call into the stub. The stub address is
        // valid only until arena closes.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int pname, MemorySegment param) {
        try {
            // invokeExact needs exactly these static types, with funcPtr first. Any Throwable, a
            // type mismatch included, is rethrown as AssertionError.
            DOWNCALL_HANDLE.invokeExact(funcPtr, pname, param);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
