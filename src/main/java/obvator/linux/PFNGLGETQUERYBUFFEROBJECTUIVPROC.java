/*
 * Provides both directions of a native call for a void function taking (int, int, int, long).
 * allocate binds a Java Function into an upcall stub scoped to an arena. invoke calls whatever
 * native function funcPtr points to, passing the arguments in declared order.
 */
package obvator.linux;

import java.lang.foreign.Arena;

public class PFNGLGETQUERYBUFFEROBJECTUIVPROC {

    /**
     * Not meant to be instantiated, since only static members are used.
     */
    PFNGLGETQUERYBUFFEROBJECTUIVPROC() {
        // Should not be called directly
    }

    public interface Function {
        void apply(int id, int buffer, int pname, long offset);
    }

    private static final java.lang.foreign.FunctionDescriptor $DESC = java.lang.foreign.FunctionDescriptor
            .ofVoid(obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_INT, obvator_h.C_LONG);

    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final java.lang.invoke.MethodHandle UP$MH = obvator_h.upcallHandle(
            obvator.linux.PFNGLGETQUERYBUFFEROBJECTUIVPROC.Function.class, "apply",
            $DESC);

    public static java.lang.foreign.MemorySegment allocate(
            obvator.linux.PFNGLGETQUERYBUFFEROBJECTUIVPROC.Function fi, Arena arena) {
        // The stub's memory belongs to arena, so the caller must keep the arena open for as long
        // as native code may call it.
        return java.lang.foreign.Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = java.lang.foreign.Linker
            .nativeLinker().downcallHandle($DESC);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr, int id, int buffer,
            int pname, long offset) {
        try {
            DOWN$MH.invokeExact(funcPtr, id, buffer, pname, offset);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
