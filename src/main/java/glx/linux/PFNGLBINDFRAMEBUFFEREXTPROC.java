package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBINDFRAMEBUFFEREXTPROC {

    PFNGLBINDFRAMEBUFFEREXTPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLBINDFRAMEBUFFEREXTPROC)(int target, int framebuffer)
     * }
     */
    public static interface Function {
        void apply(int target, int framebuffer);
    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    /**
     * DESC must stay above this field, since static initializers run in textual order.
     */
    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLBINDFRAMEBUFFEREXTPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     * 
     */
    public static MemorySegment allocate(PFNGLBINDFRAMEBUFFEREXTPROC.Function fi, Arena arena) {
        // The stub address stays valid only while arena is open.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int target, int framebuffer) {
        try {
            // funcPtr must point at native code with this signature, and the handle cannot check
            // that.
            DOWN_MH.invokeExact(funcPtr, target, framebuffer);
        }
        catch (Throwable ex$) {
            // Any failure, including a WrongMethodTypeException, is rethrown as AssertionError
            // carrying the cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
