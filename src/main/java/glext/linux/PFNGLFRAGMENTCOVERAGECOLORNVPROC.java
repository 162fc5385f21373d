package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLFRAGMENTCOVERAGECOLORNVPROC)(GLuint color)
 * }
 */
public class PFNGLFRAGMENTCOVERAGECOLORNVPROC {

    PFNGLFRAGMENTCOVERAGECOLORNVPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int color);
    }

    /**
     * GLuint travels as a signed C int with its bits unchanged. A color of 0xFF000000 arrives in
     * Java as -16777216.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glext_h.C_INT
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return DESCRIPTOR;
    }

    /**
     * "apply" and the single int parameter of Function must agree with DESCRIPTOR, or the upcall
     * handle will not fit.
     */
    private static final MethodHandle UPCALL_HANDLE = glext_h.upcallHandle(PFNGLFRAGMENTCOVERAGECOLORNVPROC.Function.class, "apply", DESCRIPTOR);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLFRAGMENTCOVERAGECOLORNVPROC.Function fi, Arena arena) {
        // bindTo fixes fi as the receiver of every native call into the stub. The stub is usable
        // only while arena stays open.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int color) {
        try {
            // Argument types must match exactly: MemorySegment, then int. Changing color to long
            // would fail at call time and surface as AssertionError.
            DOWNCALL_HANDLE.invokeExact(funcPtr, color);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
