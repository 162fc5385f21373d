package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBINDBUFFERRANGENVPROC {

    /**
     * Package-private, so code outside glx.linux cannot create instances; all members are static.
     */
    PFNGLBINDBUFFERRANGENVPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLBINDBUFFERRANGENVPROC)(int target, int index, int buffer, long offset, long size)
     * }
     */
    public static interface Function {
        void apply(int target, int index, int buffer, long offset, long size);
    }

    /**
     * Same order as apply: target, index and buffer, then offset and size as C_LONG.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_LONG,
        glx_h.C_LONG
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLBINDBUFFERRANGENVPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     * 
     */
    public static MemorySegment allocate(PFNGLBINDBUFFERRANGENVPROC.Function fi, Arena arena) {
        // Each call creates a new stub that is held until arena closes. An exception escaping fi
        // during a native callback ends the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int target, int index, int buffer, long offset, long size) {
        try {
            // Keep these argument types equal to the method parameters, because invokeExact does
            // no widening.
            DOWN_MH.invokeExact(funcPtr, target, index, buffer, offset, size);
        }
        catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
