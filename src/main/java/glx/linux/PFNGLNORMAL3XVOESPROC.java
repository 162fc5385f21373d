/*
 * Bridges Java and native code for a C function that takes one pointer and returns nothing. invoke
 * calls through a given function pointer, and allocate builds a native stub that forwards each
 * call to a Function.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLNORMAL3XVOESPROC {
    /**
     * The constructor is package-private and the class has only static members, so code outside
     * the package never creates instances.
     */
    PFNGLNORMAL3XVOESPROC() {}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }
    /**
     * Built from the apply method of Function and from DESC, so the interface signature has to
     * stay in step with the descriptor.
     */
    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLNORMAL3XVOESPROC.Function.class, "apply", DESC);

    public static MemorySegment allocate(PFNGLNORMAL3XVOESPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, MemorySegment coords) {
        try {
            DOWN_MH.invokeExact(funcPtr, coords);
        } catch(Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {
        void apply(MemorySegment coords);
    }
}
