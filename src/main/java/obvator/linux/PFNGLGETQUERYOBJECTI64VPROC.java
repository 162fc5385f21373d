/*
 * Carries a void native signature of (int, int, pointer) between Java and native code. A downcall
 * handle made from $DESC lets invoke call any function pointer of that shape. An upcall handle
 * over Function.apply lets allocate publish Java code as such a pointer.
 */
package obvator.linux;

import java.lang.foreign.Arena;

public class PFNGLGETQUERYOBJECTI64VPROC {

    /**
     * Package-private and empty, because the class is used only through its static members.
     */
    PFNGLGETQUERYOBJECTI64VPROC() {
        // Should not be called directly
    }

    public interface Function {
        void apply(int id, int pname, java.lang.foreign.MemorySegment params);
    }

    private static final java.lang.foreign.FunctionDescriptor $DESC = java.lang.foreign.FunctionDescriptor
            .ofVoid(obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_POINTER);

    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final java.lang.invoke.MethodHandle UP$MH = obvator_h.upcallHandle(
            obvator.linux.PFNGLGETQUERYOBJECTI64VPROC.Function.class, "apply",
            $DESC);

    public static java.lang.foreign.MemorySegment allocate(
            obvator.linux.PFNGLGETQUERYOBJECTI64VPROC.Function fi, Arena arena) {
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * The same handle serves every funcPtr, since the address is an argument rather than fixed at
     * creation.
     */
    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker
            .nativeLinker().downcallHandle($DESC);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int id, int pname,
            java.lang.foreign.MemorySegment params) {
        try {
            DOWN$MH.invokeExact(funcPtr, id, pname, params);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
