/*
 * Bridges native functions that take two C ints and a pointer and return void. invoke calls
 * through an address obtained elsewhere, and allocate exposes a Java Function to native callers.
 * Both are built from $DESC, so their argument order matches the order of apply's parameters.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBINORMALPOINTEREXTPROC {
    PFNGLBINORMALPOINTEREXTPROC() {}

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glext_h.C_INT, glext_h.C_INT,
            glext_h.C_POINTER);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply",
            PFNGLBINORMALPOINTEREXTPROC.$DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * No address is bound here, so the handle takes the target as its leading MemorySegment
     * argument, which is why invoke passes funcPtr first.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLBINORMALPOINTEREXTPROC.$DESC);

    public static void invoke(MemorySegment funcPtr, int type, int stride, MemorySegment pointer) {
        try {
            DOWN$MH.invokeExact(funcPtr, type, stride, pointer);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    public interface Function {
        void apply(int type, int stride, MemorySegment pointer);
    }
}
