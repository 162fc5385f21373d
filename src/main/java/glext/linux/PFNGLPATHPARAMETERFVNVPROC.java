/*
 * Bridges a native void function of (int, int, pointer) in both directions. allocate makes a
 * native-callable pointer for a Java Function, and invoke calls a native function pointer, both
 * built from $DESC.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPATHPARAMETERFVNVPROC {
    PFNGLPATHPARAMETERFVNVPROC() {}

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLPATHPARAMETERFVNVPROC.$DESC);

    /**
     * bindTo fixes fi as the receiver of apply, so each call yields a separate stub tied to that
     * one object, released when arena closes.
     */
    public static MemorySegment allocate(PFNGLPATHPARAMETERFVNVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    public static interface Function {
        void apply(int path, int pname, MemorySegment value);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * value reaches native code as a raw address; its size and bounds are not checked here.
     */
    public static void invoke(MemorySegment funcPtr,int path, int pname, MemorySegment value) {
        try {
            DOWN$MH.invokeExact(funcPtr, path, pname, value);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
