package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLREQUESTRESIDENTPROGRAMSNVPROC {
    public static interface Function {
        void apply(int n, java.lang.foreign.MemorySegment programs);
    }

    PFNGLREQUESTRESIDENTPROGRAMSNVPROC() {

    }

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(glx_h.C_INT, glx_h.C_POINTER);

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(glx.linux.PFNGLREQUESTRESIDENTPROGRAMSNVPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}.
     */
    public static MemorySegment allocate(glx.linux.PFNGLREQUESTRESIDENTPROGRAMSNVPROC.Function fi, Arena arena) {
        // The stub can be called only while arena is open. An exception escaping fi.apply ends the
        // JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int n, java.lang.foreign.MemorySegment programs) {
        try {
            // invokeExact needs the types to be exactly (MemorySegment, int, MemorySegment)void,
            // so a cast or a kept result fails at run time. programs must be native memory,
            // because the linker refuses heap segments.
            DOWN_MH.invokeExact(funcPtr, n, programs);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
