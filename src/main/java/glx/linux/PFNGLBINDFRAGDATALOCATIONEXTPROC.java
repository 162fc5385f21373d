package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBINDFRAGDATALOCATIONEXTPROC {

    PFNGLBINDFRAGDATALOCATIONEXTPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLBINDFRAGDATALOCATIONEXTPROC)(int program, int color, const char *name)
     * }
     */
    public static interface Function {
        void apply(int program, int color, MemorySegment name);
    }

    /**
     * name travels as a raw address, so the string must sit in native memory and stay live for the
     * call.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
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

    /**
     * Built once from DESC when the class loads; allocate only binds a receiver to it.
     */
    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLBINDFRAGDATALOCATIONEXTPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     * 
     */
    public static MemorySegment allocate(PFNGLBINDFRAGDATALOCATIONEXTPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int program, int color, MemorySegment name) {
        try {
            DOWN_MH.invokeExact(funcPtr, program, color, name);
        }
        catch (Throwable ex$) {
            // Every Throwable is wrapped, so a failed call surfaces as AssertionError with the
            // cause attached.
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
