/*
 * Adapts a native void function taking three ints and a pointer so Java can both call it and
 * implement it. invoke reaches the function at funcPtr through a downcall handle, and allocate
 * wraps a Function in an upcall stub. The pointer argument, params, is passed as a MemorySegment
 * address in both directions.
 */
package obvator.linux;

import java.lang.foreign.Arena;

public class PFNGLGETQUERYINDEXEDIVPROC {

    PFNGLGETQUERYINDEXEDIVPROC() {
        // Should not be called directly
    }

    public interface Function {
        void apply(int target, int index, int pname, java.lang.foreign.MemorySegment params);
    }

    private static final java.lang.foreign.FunctionDescriptor $DESC = java.lang.foreign.FunctionDescriptor
            .ofVoid(obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_POINTER);

    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final java.lang.invoke.MethodHandle UP$MH = obvator_h.upcallHandle(
            obvator.linux.PFNGLGETQUERYINDEXEDIVPROC.Function.class, "apply",
            $DESC);

    public static java.lang.foreign.MemorySegment allocate(
            obvator.linux.PFNGLGETQUERYINDEXEDIVPROC.Function fi, Arena arena) {
        // bindTo supplies fi as apply's receiver, so the stub's handle takes only the four native
        // arguments.
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker
            .nativeLinker().downcallHandle($DESC);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int target, int index,
            int pname, java.lang.foreign.MemorySegment params) {
        try {
            DOWN$MH.invokeExact(funcPtr, target, index, pname, params);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
