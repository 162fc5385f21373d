/*
 * Lets Java call a native void function taking two ints and a pointer, or supply one. invoke
 * forwards to the function at funcPtr through DOWN$MH. allocate binds a Function into UP$MH and
 * links it as a stub in the given arena. Both use one descriptor.
 */
package obvator.linux;

import java.lang.foreign.Arena;

public class PFNGLGETQUERYOBJECTIVARBPROC {

    PFNGLGETQUERYOBJECTIVARBPROC() {
        // Should not be called directly
    }

    public interface Function {
        void apply(int id, int pname, java.lang.foreign.MemorySegment params);
    }

    /**
     * Two int layouts and one pointer layout, with no return layout since ofVoid is used.
     */
    private static final java.lang.foreign.FunctionDescriptor $DESC = java.lang.foreign.FunctionDescriptor
            .ofVoid(obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_POINTER);

    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final java.lang.invoke.MethodHandle UP$MH = obvator_h.upcallHandle(
            obvator.linux.PFNGLGETQUERYOBJECTIVARBPROC.Function.class, "apply",
            $DESC);

    public static java.lang.foreign.MemorySegment allocate(
            obvator.linux.PFNGLGETQUERYOBJECTIVARBPROC.Function fi, Arena arena) {
        // Once arena is closed, native code must no longer call the returned pointer.
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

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
