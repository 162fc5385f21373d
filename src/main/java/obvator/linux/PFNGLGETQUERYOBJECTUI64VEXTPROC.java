/*
 * Wraps a native void function with two int arguments and a pointer for use from Java. invoke
 * calls through funcPtr with id, pname and params. allocate makes a native function pointer that
 * calls the given Function, and the pointer lives as long as the arena.
 */
package obvator.linux;

import java.lang.foreign.Arena;

public class PFNGLGETQUERYOBJECTUI64VEXTPROC {

    PFNGLGETQUERYOBJECTUI64VEXTPROC() {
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
            obvator.linux.PFNGLGETQUERYOBJECTUI64VEXTPROC.Function.class, "apply",
            $DESC);

    /**
     * fi must implement apply, and its receiver is bound into the handle before the stub is
     * linked.
     */
    public static java.lang.foreign.MemorySegment allocate(
            obvator.linux.PFNGLGETQUERYOBJECTUI64VEXTPROC.Function fi, Arena arena) {
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker
            .nativeLinker().downcallHandle($DESC);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int id, int pname,
            java.lang.foreign.MemorySegment params) {
        try {
            // Throwables from the call surface as the cause of an AssertionError.
            DOWN$MH.invokeExact(funcPtr, id, pname, params);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
