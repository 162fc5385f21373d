/*
 * Wraps a native void function that takes a single C int, in both call directions. allocate
 * exposes a Java Function to native code as a function pointer, and invoke calls a given native
 * function pointer.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPATHFOGGENNVPROC {
    PFNGLPATHFOGGENNVPROC() {}

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLPATHFOGGENNVPROC.$DESC);

    public static MemorySegment allocate(PFNGLPATHFOGGENNVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    public static interface Function {
        void apply(int genMode);
    }

    /**
     * Built without a target address, so the handle takes the function pointer as its leading
     * MemorySegment argument, which is how invoke passes it.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(MemorySegment funcPtr,int genMode) {
        try {
            DOWN$MH.invokeExact(funcPtr, genMode);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
