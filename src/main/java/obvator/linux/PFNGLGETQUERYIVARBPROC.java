/*
 * Wraps a native function with the signature void(int, int, pointer) for Java downcalls and
 * upcalls. All static state is built once: $DESC from the three layouts, UP$MH from
 * Function.apply, and DOWN$MH from the native linker. invoke and allocate only combine these with
 * their arguments.
 */
package obvator.linux;

import java.lang.foreign.Arena;

public class PFNGLGETQUERYIVARBPROC {

    PFNGLGETQUERYIVARBPROC() {
        // Should not be called directly
    }

    public interface Function {
        void apply(int target, int pname, java.lang.foreign.MemorySegment params);
    }

    private static final java.lang.foreign.FunctionDescriptor $DESC = java.lang.foreign.FunctionDescriptor
            .ofVoid(obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_POINTER);

    /**
     * Returns the shared descriptor, which callers can use to build their own handles for the same
     * signature.
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final java.lang.invoke.MethodHandle UP$MH = obvator_h.upcallHandle(
            obvator.linux.PFNGLGETQUERYIVARBPROC.Function.class, "apply",
            $DESC);

    public static java.lang.foreign.MemorySegment allocate(
            obvator.linux.PFNGLGETQUERYIVARBPROC.Function fi, Arena arena) {
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker
            .nativeLinker().downcallHandle($DESC);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int target, int pname,
            java.lang.foreign.MemorySegment params) {
        try {
            // The result is void, so invokeExact is used as a statement with nothing to cast.
            DOWN$MH.invokeExact(funcPtr, target, pname, params);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
