package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBINDFRAGDATALOCATIONINDEXEDPROC {

    PFNGLBINDFRAGDATALOCATIONINDEXEDPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLBINDFRAGDATALOCATIONINDEXEDPROC)(int program, int colorNumber, int index, const char *name)
     * }
     */
    public static interface Function {
        void apply(int program, int colorNumber, int index, MemorySegment name);
    }

    /**
     * Three C_INT layouts come first, then a pointer, in the order program, colorNumber, index,
     * name.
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

    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLBINDFRAGDATALOCATIONINDEXEDPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     * 
     */
    public static MemorySegment allocate(PFNGLBINDFRAGDATALOCATIONINDEXEDPROC.Function fi, Arena arena) {
        // Each call makes a new stub that lives until arena closes, so repeated calls on one arena
        // keep adding stubs.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int program, int colorNumber, int index, MemorySegment name) {
        try {
            // invokeExact demands these exact static types. The call site takes its type from this
            // line, not from DESC.
            DOWN_MH.invokeExact(funcPtr, program, colorNumber, index, name);
        }
        catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
