/*
 * Bridges a native void function with no parameters in both directions. allocate exposes a Java
 * Function to native code as a function pointer, and invoke calls a native function pointer from
 * Java.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPAUSETRANSFORMFEEDBACKPROC {
    PFNGLPAUSETRANSFORMFEEDBACKPROC() {}

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid();

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLPAUSETRANSFORMFEEDBACKPROC.$DESC);

    /**
     * Each call creates a new stub that lives until arena closes.
     */
    public static MemorySegment allocate(PFNGLPAUSETRANSFORMFEEDBACKPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    public static interface Function {
        void apply();
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(MemorySegment funcPtr) {
        try {
            DOWN$MH.invokeExact(funcPtr);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
