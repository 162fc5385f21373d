package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLFOGCOORDDPROC {

    PFNGLFOGCOORDDPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLFOGCOORDDPROC)(GLdouble)
     * }
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_DOUBLE
    );

    /**
     * The descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    /**
     * Initialized after DESC, which it reads; the "apply" string must name the method declared in
     * Function.
     */
    private static final MethodHandle UP_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // Each call makes a new stub tied to arena; once arena closes, native calls through it are
        // invalid.
        return Linker.nativeLinker().upcallStub(UP_HANDLE.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_HANDLE = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Calls the native function at {@code funcPtr} with the given arguments.
     */
    public static void invoke(MemorySegment funcPtr, double coord) {
        try {
            DOWN_HANDLE.invokeExact(funcPtr, coord);
        } catch (Throwable ex) {
            // Any Throwable, checked or not, is rethrown as AssertionError.
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {

        void apply(double coord);
    }
}
