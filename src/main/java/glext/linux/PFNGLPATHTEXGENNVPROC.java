/*
 * Bridges a native void function of three C ints and a pointer in both directions. allocate makes
 * a native-callable pointer for a Java Function, and invoke calls a native function pointer from
 * Java.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPATHTEXGENNVPROC {
    PFNGLPATHTEXGENNVPROC() {}

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLPATHTEXGENNVPROC.$DESC);

    public static MemorySegment allocate(PFNGLPATHTEXGENNVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * When native code calls the stub made by allocate, apply receives the four arguments in
     * descriptor order, with coeffs arriving as a MemorySegment for the raw address.
     */
    public static interface Function {
        void apply(int texCoordSet, int genMode, int components, MemorySegment coeffs);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(MemorySegment funcPtr,int texCoordSet, int genMode, int components, MemorySegment coeffs) {
        try {
            DOWN$MH.invokeExact(funcPtr, texCoordSet, genMode, components, coeffs);
        } catch (Throwable ex) {
            // Wraps any Throwable so that callers see only an unchecked AssertionError.
            throw new AssertionError("should not reach here", ex);
        }
    }
}
