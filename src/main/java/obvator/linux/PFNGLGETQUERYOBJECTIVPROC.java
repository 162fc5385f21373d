/*
 * Handles a native void function taking (int, int, pointer) from Java in both directions. Calls go
 * out through invoke, and calls come in through stubs from allocate that forward to a Function.
 * $DESC, UP$MH and DOWN$MH are static finals shared by all callers.
 */
package obvator.linux;

import java.lang.foreign.Arena;

public class PFNGLGETQUERYOBJECTIVPROC {

    PFNGLGETQUERYOBJECTIVPROC() {
        // Should not be called directly
    }

    public interface Function {
        /**
         * Implementations receive id, pname and params in the same order that invoke sends them.
         */
        void apply(int id, int pname, java.lang.foreign.MemorySegment params);
    }

    private static final java.lang.foreign.FunctionDescriptor $DESC = java.lang.foreign.FunctionDescriptor
            .ofVoid(obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_POINTER);

    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final java.lang.invoke.MethodHandle UP$MH = obvator_h.upcallHandle(
            obvator.linux.PFNGLGETQUERYOBJECTIVPROC.Function.class, "apply",
            $DESC);

    public static java.lang.foreign.MemorySegment allocate(
            obvator.linux.PFNGLGETQUERYOBJECTIVPROC.Function fi, Arena arena) {
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker
            .nativeLinker().downcallHandle($DESC);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int id, int pname,
            java.lang.foreign.MemorySegment params) {
        try {
            // The arguments go out exactly as given, and no checks are made on funcPtr or params
            // here.
            DOWN$MH.invokeExact(funcPtr, id, pname, params);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
