/*
 * Bridges a native function that takes three ints and a pointer and returns nothing. allocate
 * turns a Java Function into a native function pointer, and invoke passes target, numsamples,
 * pixelindex and values to a native pointer.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public
class PFNGLFRAMEBUFFERSAMPLEPOSITIONSFVAMDPROC {

    PFNGLFRAMEBUFFERSAMPLEPOSITIONSFVAMDPROC() {
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx_h.C_INT, glx_h.C_INT, glx_h.C_INT,
            glx_h.C_POINTER);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply",
            PFNGLFRAMEBUFFERSAMPLEPOSITIONSFVAMDPROC.$DESC);

    public interface Function {

        void apply(int target, int numsamples, int pixelindex, java.lang.foreign.MemorySegment values);
    }

    /**
     * Each call binds the shared UP$MH to its own fi, so several stubs can exist at once, each
     * living until its own arena closes.
     */
    public static MemorySegment allocate(glx.linux.PFNGLFRAMEBUFFERSAMPLEPOSITIONSFVAMDPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, scope);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker()
            .downcallHandle(PFNGLFRAMEBUFFERSAMPLEPOSITIONSFVAMDPROC.$DESC);

    /**
     * values goes across as a bare address, and its size is not checked here.
     */
    public static void invoke(MemorySegment funcPtr, int target, int numsamples, int pixelindex, MemorySegment values) {
        try {
            DOWN$MH.invokeExact(funcPtr, target, numsamples, pixelindex, values);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
