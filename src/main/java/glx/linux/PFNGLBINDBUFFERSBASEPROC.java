package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBINDBUFFERSBASEPROC {

    PFNGLBINDBUFFERSBASEPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLBINDBUFFERSBASEPROC)(int target, int first, int count, unsigned int *buffers)
     * }
     */
    public static interface Function {
        void apply(int target, int first, int count, MemorySegment buffers);
    }

    /**
     * C_POINTER maps the unsigned int array to a MemorySegment, and the Java side never checks its
     * size against count.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLBINDBUFFERSBASEPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     * 
     */
    public static MemorySegment allocate(PFNGLBINDBUFFERSBASEPROC.Function fi, Arena arena) {
        // The stub's address is valid only while arena is open. Closing it leaves native holders
        // with a dangling pointer.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int target, int first, int count, MemorySegment buffers) {
        try {
            // buffers must be a native segment, because a heap segment is rejected when passed as
            // an address.
            DOWN_MH.invokeExact(funcPtr, target, first, count, buffers);
        }
        catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
