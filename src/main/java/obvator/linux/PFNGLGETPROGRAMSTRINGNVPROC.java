/*
 * Wraps a void native function of shape (int, int, pointer) for calls in both directions. invoke
 * performs a downcall to the function at funcPtr, and allocate builds an upcall stub that routes
 * native calls into a Java Function. Both are built from the one $DESC, so their argument layouts
 * agree.
 */
package obvator.linux;

import java.lang.foreign.Arena;

public class PFNGLGETPROGRAMSTRINGNVPROC {

    /**
     * Package-private, so only code in obvator.linux can construct it, and the static members need
     * no instance.
     */
    PFNGLGETPROGRAMSTRINGNVPROC() {
        // Should not be called directly
    }

    public interface Function {
        void apply(int id, int pname, java.lang.foreign.MemorySegment program);
    }

    private static final java.lang.foreign.FunctionDescriptor $DESC = java.lang.foreign.FunctionDescriptor
            .ofVoid(obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_POINTER);

    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final java.lang.invoke.MethodHandle UP$MH = obvator_h.upcallHandle(
            obvator.linux.PFNGLGETPROGRAMSTRINGNVPROC.Function.class, "apply",
            $DESC);

    public static java.lang.foreign.MemorySegment allocate(
            obvator.linux.PFNGLGETPROGRAMSTRINGNVPROC.Function fi, Arena arena) {
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker
            .nativeLinker().downcallHandle($DESC);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int id, int pname,
            java.lang.foreign.MemorySegment program) {
        try {
            // invokeExact needs these exact static types: the MemorySegment address first, then
            // int, int and MemorySegment.
            DOWN$MH.invokeExact(funcPtr, id, pname, program);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
