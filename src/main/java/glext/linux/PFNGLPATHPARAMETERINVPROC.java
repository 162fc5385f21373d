/*
 * Bridges a native void function of three C ints in both directions. allocate wraps a Java
 * Function as an upcall stub, and invoke calls a native function pointer with three int arguments.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPATHPARAMETERINVPROC {
    PFNGLPATHPARAMETERINVPROC() {}

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLPATHPARAMETERINVPROC.$DESC);

    public static MemorySegment allocate(PFNGLPATHPARAMETERINVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    public static interface Function {
        void apply(int path, int pname, int value);
    }

    /**
     * One static handle serves every call. The target address comes in per call as funcPtr, so
     * this handle works for any function pointer of this signature.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(MemorySegment funcPtr,int path, int pname, int value) {
        try {
            DOWN$MH.invokeExact(funcPtr, path, pname, value);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
