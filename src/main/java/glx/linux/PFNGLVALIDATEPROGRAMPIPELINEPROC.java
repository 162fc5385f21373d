package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Holds only static members that wrap a native function pointer taking one C int and returning
 * nothing.
 */
public class PFNGLVALIDATEPROGRAMPIPELINEPROC {

    PFNGLVALIDATEPROGRAMPIPELINEPROC() {
    }

    /**
     * The function descriptor of this function pointer.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(
        glx_h.C_INT
    );

    /**
     * Returns the function descriptor of this function pointer.
     */
    public static FunctionDescriptor descriptor() {
        return DESCRIPTOR;
    }

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(PFNGLVALIDATEPROGRAMPIPELINEPROC.Function fi, Arena arena) {
        // The stub is valid only while arena is open. Native calls to it after the arena closes
        // are undefined.
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int pipeline) {
        try {
            // invokeExact needs these exact static argument types: MemorySegment, then int.
            DOWNCALL_HANDLE.invokeExact(funcPtr, pipeline);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * A functional interface used to define Java upcalls.
     */
    public interface Function {

        /**
         * An exception that escapes apply during an upcall terminates the JVM.
         */
        void apply(int pipeline);
    }

    /**
     * Must stay below DESCRIPTOR, because static fields initialize in textual order and would
     * otherwise read null.
     */
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(PFNGLVALIDATEPROGRAMPIPELINEPROC.Function.class, "apply", PFNGLVALIDATEPROGRAMPIPELINEPROC.DESCRIPTOR);

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLVALIDATEPROGRAMPIPELINEPROC.DESCRIPTOR);
}
