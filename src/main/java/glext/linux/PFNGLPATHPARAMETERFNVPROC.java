/*
 * Bridges a native void function of (int, int, float) in both directions. allocate exposes a Java
 * Function as a native function pointer, and invoke calls one from Java, both using the shared
 * descriptor $DESC.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPATHPARAMETERFNVPROC {
    PFNGLPATHPARAMETERFNVPROC() {}

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_FLOAT
    );

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLPATHPARAMETERFNVPROC.$DESC);

    public static MemorySegment allocate(PFNGLPATHPARAMETERFNVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    public static interface Function {
        void apply(int path, int pname, float value);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(MemorySegment funcPtr,int path, int pname, float value) {
        try {
            DOWN$MH.invokeExact(funcPtr, path, pname, value);
        } catch (Throwable ex) {
            // Any Throwable from the native call path, checked or not, leaves as an AssertionError
            // that carries it as the cause, so invoke declares no checked exceptions.
            throw new AssertionError("should not reach here", ex);
        }
    }
}
