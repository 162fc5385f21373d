package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLFOGCOORDFORMATNVPROC {

    PFNGLFOGCOORDFORMATNVPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLFOGCOORDFORMATNVPROC)(GLenum, GLsizei)
     * }
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT
    );

    /**
     * The descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    /**
     * Reads DESC during class initialization, so DESC stays declared above.
     */
    private static final MethodHandle UP_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub is valid until arena closes; an exception escaping apply terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP_HANDLE.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_HANDLE = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Calls the native function at {@code funcPtr} with the given arguments.
     */
    public static void invoke(MemorySegment funcPtr, int type, int stride) {
        try {
            // GLenum and GLsizei both travel as Java int; an enum value above Integer.MAX_VALUE
            // keeps its bits but reads negative here.
            DOWN_HANDLE.invokeExact(funcPtr, type, stride);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {

        void apply(int type, int stride);
    }
}
