/*
 * Gives Java a typed way to call, and to supply, a native void function taking two ints and a
 * pointer. $DESC is built once. DOWN$MH derives a downcall handle from it that takes the target
 * address as an extra leading argument, and UP$MH adapts Function.apply to it for upcall stubs.
 */
package obvator.linux;

import java.lang.foreign.Arena;

public class PFNGLGETPROGRAMSUBROUTINEPARAMETERUIVNVPROC {

    PFNGLGETPROGRAMSUBROUTINEPARAMETERUIVNVPROC() {
        // Should not be called directly
    }

    public interface Function {
        void apply(int target, int index, java.lang.foreign.MemorySegment param);
    }

    /**
     * The layouts follow apply's parameter order, so a change here must be mirrored in Function
     * and invoke or the handles no longer match.
     */
    private static final java.lang.foreign.FunctionDescriptor $DESC = java.lang.foreign.FunctionDescriptor
            .ofVoid(obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_POINTER);

    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final java.lang.invoke.MethodHandle UP$MH = obvator_h.upcallHandle(
            obvator.linux.PFNGLGETPROGRAMSUBROUTINEPARAMETERUIVNVPROC.Function.class, "apply",
            $DESC);

    public static java.lang.foreign.MemorySegment allocate(
            obvator.linux.PFNGLGETPROGRAMSUBROUTINEPARAMETERUIVNVPROC.Function fi, Arena arena) {
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker
            .nativeLinker().downcallHandle($DESC);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int target, int index,
            java.lang.foreign.MemorySegment param) {
        try {
            DOWN$MH.invokeExact(funcPtr, target, index, param);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
