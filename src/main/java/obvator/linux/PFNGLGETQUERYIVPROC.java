/*
 * Gives Java both sides of a native void function of two ints and a pointer. invoke calls it
 * through an address, and allocate exposes a Java Function at a native address. The shared $DESC
 * keeps the argument order target, pname, params identical on both sides.
 */
package obvator.linux;

import java.lang.foreign.Arena;

public class PFNGLGETQUERYIVPROC {

    PFNGLGETQUERYIVPROC() {
        // Should not be called directly
    }

    public interface Function {
        void apply(int target, int pname, java.lang.foreign.MemorySegment params);
    }

    private static final java.lang.foreign.FunctionDescriptor $DESC = java.lang.foreign.FunctionDescriptor
            .ofVoid(obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_POINTER);

    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * The handle targets the interface method apply, and allocate later binds a concrete Function
     * to it.
     */
    private static final java.lang.invoke.MethodHandle UP$MH = obvator_h.upcallHandle(
            obvator.linux.PFNGLGETQUERYIVPROC.Function.class, "apply",
            $DESC);

    public static java.lang.foreign.MemorySegment allocate(
            obvator.linux.PFNGLGETQUERYIVPROC.Function fi, Arena arena) {
        // Each call creates a new stub in arena, even for the same fi.
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker
            .nativeLinker().downcallHandle($DESC);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int target, int pname,
            java.lang.foreign.MemorySegment params) {
        try {
            DOWN$MH.invokeExact(funcPtr, target, pname, params);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
