package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLFOGCOORDFEXTPROC {

    PFNGLFOGCOORDFEXTPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLFOGCOORDFEXTPROC)(GLfloat)
     * }
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_FLOAT
    );

    /**
     * The descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    /**
     * Reads DESC at class initialization; "apply" must stay in step with the method name in
     * Function.
     */
    private static final MethodHandle UP_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // Native callers may use the stub only while arena is open.
        return Linker.nativeLinker().upcallStub(UP_HANDLE.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_HANDLE = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Calls the native function at {@code funcPtr} with the given arguments.
     */
    public static void invoke(MemorySegment funcPtr, float coord) {
        try {
            // The exact type (MemorySegment, float) is required; passing a double here would fail
            // at runtime.
            DOWN_HANDLE.invokeExact(funcPtr, coord);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {

        void apply(float coord);
    }
}
