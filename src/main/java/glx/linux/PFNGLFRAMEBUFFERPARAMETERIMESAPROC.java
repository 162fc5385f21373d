/*
 * Bridges a native function that takes three ints and returns nothing. allocate turns a Java
 * Function into a callable native address, and invoke forwards three ints to a native function
 * pointer.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public
class PFNGLFRAMEBUFFERPARAMETERIMESAPROC {

    PFNGLFRAMEBUFFERPARAMETERIMESAPROC() {
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx_h.C_INT, glx_h.C_INT, glx_h.C_INT);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply",
            PFNGLFRAMEBUFFERPARAMETERIMESAPROC.$DESC);

    public interface Function {

        void apply(int target, int pname, int param);
    }

    /**
     * bindTo makes fi the receiver of apply, so each native call through the stub runs fi.apply
     * with the three ints it passed.
     */
    public static MemorySegment allocate(glx.linux.PFNGLFRAMEBUFFERPARAMETERIMESAPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, scope);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker()
            .downcallHandle(PFNGLFRAMEBUFFERPARAMETERIMESAPROC.$DESC);

    /**
     * Any Throwable, checked or not, surfaces as an AssertionError that carries it as the cause.
     */
    public static void invoke(MemorySegment funcPtr, int target, int pname, int param) {
        try {
            DOWN$MH.invokeExact(funcPtr, target, pname, param);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
