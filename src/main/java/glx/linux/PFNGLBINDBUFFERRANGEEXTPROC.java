package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBINDBUFFERRANGEEXTPROC {

    PFNGLBINDBUFFERRANGEEXTPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLBINDBUFFERRANGEEXTPROC)(int target, int index, int buffer, long offset, long size)
     * }
     */
    public static interface Function {
        void apply(int target, int index, int buffer, long offset, long size);
    }

    /**
     * The two C_LONG layouts carry offset and size, so their Java type must stay long for
     * invokeExact to match.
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

    /**
     * DESC must stay declared above this line, since static fields initialize in textual order.
     */
    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLBINDBUFFERRANGEEXTPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     * 
     */
    public static MemorySegment allocate(PFNGLBINDBUFFERRANGEEXTPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    /**
     * One shared handle serves every pointer of this type, because the target address is passed as
     * its first argument.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int target, int index, int buffer, long offset, long size) {
        try {
            DOWN_MH.invokeExact(funcPtr, target, index, buffer, offset, size);
        }
        catch (Throwable ex$) {
            // Any Throwable, a type mismatch included, reaches the caller wrapped in
            // AssertionError.
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
