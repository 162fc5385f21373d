package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLFOGCOORDFPROC {

    PFNGLFOGCOORDFPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLFOGCOORDFPROC)(GLfloat)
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
     * Initialized after DESC, which it reads; "apply" must name Function's method.
     */
    private static final MethodHandle UP_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // A fresh stub per call, owned by arena; native code must not call it after arena closes.
        return Linker.nativeLinker().upcallStub(UP_HANDLE.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_HANDLE = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Calls the native function at {@code funcPtr} with the given arguments.
     */
    public static void invoke(MemorySegment funcPtr, float coord) {
        try {
            // invokeExact needs exactly (MemorySegment, float), so coord's declared type must not
            // change.
            DOWN_HANDLE.invokeExact(funcPtr, coord);
        } catch (Throwable ex) {
            // Every Throwable is rethrown as AssertionError.
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {

        void apply(float coord);
    }
}
