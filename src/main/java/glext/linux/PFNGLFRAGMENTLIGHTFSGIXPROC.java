package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLFRAGMENTLIGHTFSGIXPROC)(GLenum light, GLenum pname, GLfloat param)
 * }
 */
public class PFNGLFRAGMENTLIGHTFSGIXPROC {

    PFNGLFRAGMENTLIGHTFSGIXPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int light, int pname, float param);
    }

    /**
     * Order follows apply and invoke. The last slot is a C float, so param must stay a Java float,
     * not a double.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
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
     * Function's method name "apply" and its (int, int, float) parameters must agree with
     * DESCRIPTOR.
     */
    private static final MethodHandle UPCALL_HANDLE = glext_h.upcallHandle(PFNGLFRAGMENTLIGHTFSGIXPROC.Function.class, "apply", DESCRIPTOR);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLFRAGMENTLIGHTFSGIXPROC.Function fi, Arena arena) {
        // bindTo makes fi the receiver of each native call into the stub. The stub becomes invalid
        // once arena is closed.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int light, int pname, float param) {
        try {
            // invokeExact allows no widening, so param must reach it as float. Every Throwable,
            // including a type mismatch, is rethrown as AssertionError.
            DOWNCALL_HANDLE.invokeExact(funcPtr, light, pname, param);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
