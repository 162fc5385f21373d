/*
 * Bridges a native function that takes six floats and returns nothing. allocate turns a Java
 * Function into a native function pointer, and invoke calls a native pointer with l, r, b, t, n
 * and f in that order.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public
class PFNGLFRUSTUMFOESPROC {

    PFNGLFRUSTUMFOESPROC() {
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx_h.C_FLOAT, glx_h.C_FLOAT,
            glx_h.C_FLOAT, glx_h.C_FLOAT, glx_h.C_FLOAT, glx_h.C_FLOAT);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", PFNGLFRUSTUMFOESPROC.$DESC);

    public interface Function {

        void apply(float l, float r, float b, float t, float n, float f);
    }

    public static MemorySegment allocate(glx.linux.PFNGLFRUSTUMFOESPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, scope);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLFRUSTUMFOESPROC.$DESC);

    /**
     * The float parameters make the call-site type match the six float layouts, so a caller's
     * double must be narrowed to float before it reaches here.
     */
    public static void invoke(MemorySegment funcPtr, float l, float r, float b, float t, float n, float f) {
        try {
            DOWN$MH.invokeExact(funcPtr, l, r, b, t, n, f);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
