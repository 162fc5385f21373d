package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLFRAGMENTLIGHTMODELFSGIXPROC)(GLenum pname, GLfloat param)
 * }
 */
public class PFNGLFRAGMENTLIGHTMODELFSGIXPROC {

    PFNGLFRAGMENTLIGHTMODELFSGIXPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int pname, float param);
    }

    /**
     * Order follows apply and invoke: the GLenum as a C int, then a C float. param must stay a
     * Java float.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_FLOAT
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return DESCRIPTOR;
    }

    /**
     * "apply" must name Function's method, and its (int, float) parameters must match DESCRIPTOR.
     */
    private static final MethodHandle UPCALL_HANDLE = glext_h.upcallHandle(PFNGLFRAGMENTLIGHTMODELFSGIXPROC.Function.class, "apply", DESCRIPTOR);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLFRAGMENTLIGHTMODELFSGIXPROC.Function fi, Arena arena) {
        // bindTo fixes fi as the receiver of each native call into the stub. The stub is valid
        // only while arena is open.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int pname, float param) {
        try {
            // invokeExact allows no conversion, so param must arrive as float, not double. Any
            // Throwable is rethrown as AssertionError.
            DOWNCALL_HANDLE.invokeExact(funcPtr, pname, param);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
