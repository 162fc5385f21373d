package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLFOGCOORDDVEXTPROC {

    PFNGLFOGCOORDDVEXTPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLFOGCOORDDVEXTPROC)(const GLdouble *)
     * }
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_POINTER
    );

    /**
     * The descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    /**
     * Depends on DESC being initialized first; "apply" must match Function's method name.
     */
    private static final MethodHandle UP_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub remains callable only until arena closes; an exception thrown out of apply
        // terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP_HANDLE.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_HANDLE = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Calls the native function at {@code funcPtr} with the given arguments.
     */
    public static void invoke(MemorySegment funcPtr, MemorySegment coord) {
        try {
            // coord must address readable memory for one GLdouble and stay alive until this call
            // returns.
            DOWN_HANDLE.invokeExact(funcPtr, coord);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {

        void apply(MemorySegment coord);
    }
}
