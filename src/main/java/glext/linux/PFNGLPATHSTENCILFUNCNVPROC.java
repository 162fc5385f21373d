/*
 * Bridges a native void function of three C ints in both directions. allocate turns a Java
 * Function into an upcall stub, and invoke calls a native function pointer, with one descriptor
 * shared by both.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLPATHSTENCILFUNCNVPROC {
    PFNGLPATHSTENCILFUNCNVPROC() {}

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Created once when the class initializes. If glext_h.upcallHandle fails, that failure
     * surfaces as a class initialization error on first use of the class.
     */
    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLPATHSTENCILFUNCNVPROC.$DESC);

    public static MemorySegment allocate(PFNGLPATHSTENCILFUNCNVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    public static interface Function {
        void apply(int func, int ref, int mask);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    public static void invoke(MemorySegment funcPtr,int func, int ref, int mask) {
        try {
            // invokeExact needs a MemorySegment and three ints here, matching $DESC with the
            // function pointer placed in front.
            DOWN$MH.invokeExact(funcPtr, func, ref, mask);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
